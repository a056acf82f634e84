/*
 * Groups the label skin used to style a text editor's text.
 */
package fenrador.light_ui.component.text

data class TextEditorSkin(val label: LabelSkin)
