// Stand-in for PageIndicatorView's animation types (see com/rd/PageIndicatorView.kt); the stand-in
// draws no animation.
package com.rd.animation.type

enum class AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
