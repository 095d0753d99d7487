/*
 * Stand-in for happy-bubble (com.xujiaji.happybubble), which no registry serves:
 * how BubbleDialog places itself next to the clicked view. AROUND = on the side with more room.
 */
package com.xujiaji.happybubble;

public enum Auto {
    AROUND
}
