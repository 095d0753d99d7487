/*
 * Stand-in for EasyFloat 2.x (com.lzf.easyfloat), which no registry serves (JitPack only):
 * where a dragged float window goes when released. RESULT_HORIZONTAL = to the nearer left/right edge.
 */
package com.lzf.easyfloat.enums;

public enum SidePattern {
    RESULT_HORIZONTAL
}
