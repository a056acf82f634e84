/*
 * Holds the single global active skin, which starts as a SkinBuilder and can be replaced by
 * assignment.
 */
package fenrador.light_ui.skin

import fenrador.light_ui.custom.SkinBuilder

object SkinProvider {
    var skin: Skin = SkinBuilder()
}
