/*
 * Optional fill and outline for a quad; a null part is not drawn.
 */
package fenrador.light_ui.component.panel

data class QuadSkin(val body: QuadBodySkin?, val contour: QuadContourSkin?)
