package fenrador.light_ui.node
