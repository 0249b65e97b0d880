/*
 * Holds fixed lookup tables for a set of pictures: a display name and a cover icon for each
 * picture, plus one ordered array per picture of numbered drawable ids. The names and icons arrays
 * line up only by index, so index 0 pairs "Alarm Clock" with R.drawable.alarm_clock. Every
 * per-picture array lists its drawables from _0 upward and ends with R.drawable.blank. All members
 * are static constants, read directly off the class without an instance.
 */
package com.fenvolor.drawing;

public class Image_Arrays {
    /**
     * Ten entries, whose order must stay in step with icons.
     */
    public static final String[] names = {"Alarm Clock", "Anchor With Rope", "Arc De Triomph", "Basket With Apples", "Beach Scene", "Birthday Cake", "Bow", "Bowl Of Fruits", "Cartoon Reindear", "Chair"};
    /**
     * Ten entries, one per name, so a new picture must be added to both arrays at the same index.
     */
    public static final int[] icons = {R.drawable.alarm_clock, R.drawable.anchor_with_rope, R.drawable.arc_de_triomph, R.drawable.basket_with_apples, R.drawable.beach_scene, R.drawable.birthday_cake, R.drawable.bow, R.drawable.bowl_of_fruits, R.drawable.cartoon_reindear, R.drawable.chair};
    public static final int[] alarm_clock = {R.drawable.alarm_clock_0,R.drawable.alarm_clock_1,R.drawable.alarm_clock_2,R.drawable.alarm_clock_3,R.drawable.alarm_clock_4,R.drawable.alarm_clock_5,R.drawable.alarm_clock_6,R.drawable.alarm_clock_7,R.drawable.alarm_clock_8,R.drawable.blank};
    /**
     * Lengths differ per picture: this one has nine entries (_0 to _7, then blank), so any reader
     * should rely on its length rather than a fixed count.
     */
    public static final int[] anchor_with_rope = {R.drawable.anchor_with_rope_0,R.drawable.anchor_with_rope_1,R.drawable.anchor_with_rope_2,R.drawable.anchor_with_rope_3,R.drawable.anchor_with_rope_4,R.drawable.anchor_with_rope_5,R.drawable.anchor_with_rope_6,R.drawable.anchor_with_rope_7,R.drawable.blank};
    public static final int[] arc_de_triomph = {R.drawable.arc_de_triomph_0,R.drawable.arc_de_triomph_1,R.drawable.arc_de_triomph_2,R.drawable.arc_de_triomph_3,R.drawable.arc_de_triomph_4,R.drawable.arc_de_triomph_5,R.drawable.arc_de_triomph_6,R.drawable.arc_de_triomph_7,R.drawable.arc_de_triomph_8,R.drawable.blank};
    public static final int[] basket_with_apples = {R.drawable.basket_with_apples_0,R.drawable.basket_with_apples_1,R.drawable.basket_with_apples_2,R.drawable.basket_with_apples_3,R.drawable.basket_with_apples_4,R.drawable.basket_with_apples_5,R.drawable.basket_with_apples_6,R.drawable.basket_with_apples_7,R.drawable.basket_with_apples_8,R.drawable.blank};
    public static final int[] beach_scene = {R.drawable.beach_scene_0,R.drawable.beach_scene_1,R.drawable.beach_scene_2,R.drawable.beach_scene_3,R.drawable.beach_scene_4,R.drawable.beach_scene_5,R.drawable.beach_scene_6,R.drawable.beach_scene_7,R.drawable.beach_scene_8,R.drawable.blank};
    public static final int[] birthday_cake = {R.drawable.birthday_cake_0,R.drawable.birthday_cake_1,R.drawable.birthday_cake_2,R.drawable.birthday_cake_3,R.drawable.birthday_cake_4,R.drawable.birthday_cake_5,R.drawable.birthday_cake_6,R.drawable.birthday_cake_7,R.drawable.blank};
    public static final int[] bowl_of_fruits = {R.drawable.bowl_of_fruits_0,R.drawable.bowl_of_fruits_1,R.drawable.bowl_of_fruits_2,R.drawable.bowl_of_fruits_3,R.drawable.bowl_of_fruits_4,R.drawable.bowl_of_fruits_5,R.drawable.bowl_of_fruits_6,R.drawable.bowl_of_fruits_7,R.drawable.bowl_of_fruits_8,R.drawable.blank};
    /**
     * This array is declared after bowl_of_fruits, although "Bow" comes before "Bowl Of Fruits" in
     * names. It has eight entries: _0 to _6, then blank.
     */
    public static final int[] bow = {R.drawable.bow_0,R.drawable.bow_1,R.drawable.bow_2,R.drawable.bow_3,R.drawable.bow_4,R.drawable.bow_5,R.drawable.bow_6,R.drawable.blank};
    public static final int[] cartoon_reindear = {R.drawable.cartoon_reindear_0,R.drawable.cartoon_reindear_1,R.drawable.cartoon_reindear_2,R.drawable.cartoon_reindear_3,R.drawable.cartoon_reindear_4,R.drawable.cartoon_reindear_5,R.drawable.cartoon_reindear_6,R.drawable.cartoon_reindear_7,R.drawable.cartoon_reindear_8,R.drawable.blank};
    public static final int[] chair = {R.drawable.chair_0,R.drawable.chair_1,R.drawable.chair_2,R.drawable.chair_3,R.drawable.chair_4,R.drawable.chair_5,R.drawable.chair_6,R.drawable.chair_7,R.drawable.chair_8,R.drawable.blank};

}
