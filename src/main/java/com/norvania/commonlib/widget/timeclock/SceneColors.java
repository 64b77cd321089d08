/*
 * Maps a position in a range from 0 to max to a color for a named scene. Each scene has a base RGB
 * and a linear per-channel slope, with separate values for normalMode true and false. Unknown
 * names fall back to a gray that darkens along the range.
 */
package com.norvania.commonlib.widget.timeclock;

import android.graphics.Color;

public class SceneColors {

    /**
     * Each channel is base + (delta / max) * position, truncated to int, so position 0 returns the
     * base color and position equal to max returns base + delta. Nothing clamps the result, so
     * position is expected to stay in 0..max. A null sceneName makes the string switch throw
     * NullPointerException.
     */
    static int sceneColor(int position, float max, boolean normalMode, String sceneName) {
        switch (sceneName) {
            case "home_mode": {
                int redColor;
                int greenColor;
                int blueColor;
                if (normalMode) {
                    // Example with normalMode and position equal to max: red 111 - 102 = 9, green
                    // 251 - 97 = 154, blue 158 - 53 = 105. At half of max, red is (int)(111 - 51)
                    // = 60.
                    redColor = (int) (111 + (-102 / (float) max) * position);
                    greenColor = (int) (251 + (-97 / (float) max) * position);
                    blueColor = (int) (158 + (-53 / (float) max) * position);
                } else {
                    // Outside normalMode the same scene uses a darker base and different slopes,
                    // going from 80, 215, 125 to 10, 112, 77.
                    redColor = (int) (80 + (-70 / (float) max) * position);
                    greenColor = (int) (215 + (-103 / (float) max) * position);
                    blueColor = (int) (125 + (-48 / (float) max) * position);
                }
                return Color.rgb(redColor, greenColor, blueColor);
            }
            case "infrared_nightlight": {
                int redColor;
                int greenColor;
                int blueColor;
                if (normalMode) {
                    redColor = (int) (102 + (-88 / (float) max) * position);
                    greenColor = (int) (215 + (-80 / (float) max) * position);
                    blueColor = (int) (255 + (-68 / (float) max) * position);
                } else {
                    // Here red rises slightly across the range, from 41 to 42, while green and
                    // blue fall.
                    redColor = (int) (41 + (1 / (float) max) * position);
                    greenColor = (int) (150 + (-65 / (float) max) * position);
                    blueColor = (int) (194 + (-91 / (float) max) * position);
                }
                return Color.rgb(redColor, greenColor, blueColor);
            }
            case "outside_mode": {
                int redColor;
                int greenColor;
                int blueColor;
                if (normalMode) {
                    redColor = (int) (250 + (-8 / (float) max) * position);
                    greenColor = (int) (217 + (-50 / (float) max) * position);
                    blueColor = (int) (97 + (-55 / (float) max) * position);
                } else {
                    // Red grows from 165 to 175 across the range while green and blue shrink.
                    redColor = (int) (165 + (10 / (float) max) * position);
                    greenColor = (int) (129 + (-38 / (float) max) * position);
                    blueColor = (int) (20 + (-12 / (float) max) * position);
                }
                return Color.rgb(redColor, greenColor, blueColor);
            }
            case "light_sensor_nightlight": {
                int redColor;
                int greenColor;
                int blueColor;
                if (normalMode) {
                    // In normalMode this scene ends at 103, 59, 225 when position equals max.
                    redColor = (int) (135 + (-32 / (float) max) * position);
                    greenColor = (int) (136 + (-77 / (float) max) * position);
                    blueColor = (int) (238 + (-13 / (float) max) * position);
                } else {
                    redColor = (int) (96 + (-42 / (float) max) * position);
                    greenColor = (int) (97 + (-69 / (float) max) * position);
                    blueColor = (int) (231 + (-103 / (float) max) * position);
                }
                return Color.rgb(redColor, greenColor, blueColor);
            }
            case "normal_nightlight": {
                int redColor;
                int greenColor;
                int blueColor;
                if (normalMode) {
                    redColor = (int) (243 + (-25 / (float) max) * position);
                    greenColor = (int) (109 + (-80 / (float) max) * position);
                    blueColor = (int) (192 + (-9 / (float) max) * position);
                } else {
                    redColor = (int) (184 + (-69 / (float) max) * position);
                    greenColor = (int) (38 + (-30 / (float) max) * position);
                    blueColor = (int) (167 + (-65 / (float) max) * position);
                }
                return Color.rgb(redColor, greenColor, blueColor);
            }
            default: {
                // All three channels share one value, giving gray from 241 at position 0 down to
                // 183 at max.
                int neColor = (int) (241 + (-58 / (float) max) * position);
                return Color.rgb(neColor, neColor, neColor);
            }
        }
    }
}
