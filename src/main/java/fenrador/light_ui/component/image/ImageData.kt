/*
 * Pairs a drawable graphic with its unscaled size. DUMMY holds an empty graphic with a non-zero
 * size.
 */
package fenrador.light_ui.component.image

import fenrador.math.vector.float32.Vector2f
import fenrador.renderer.vector.VectorGraphic

data class ImageData(
	val graphic: VectorGraphic,
	val size:Vector2f
) {
	companion object{
		val DUMMY = ImageData(VectorGraphic.EMPTY, Vector2f(100f))
	}
}
