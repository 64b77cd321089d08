/*
 * Builds static lookup tables of key characters. One is a freshly shuffled digit layout, keyed by
 * the ten consecutive button ids that KeypadPopup reads to label its digit buttons. The other is a
 * fixed id-to-character table for digits and lowercase letters. initKeyMaps must run before the
 * keypad labels its buttons, and each call overwrites the same keys, so neither map grows.
 */
package cn.org.bjca.signet.keypad;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class KeyMapper {
    /**
     * Fixed id-to-character table whose values are the same on every call.
     */
    private static Map<Integer, Character> keyCodes = new HashMap();
    /**
     * Public and mutable; holds exactly ten entries after the first initKeyMaps call, and each
     * later call replaces their values.
     */
    public static final Map<Integer, Character> digitKeyIds = new HashMap();

    public static void initKeyMaps() {
        char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
        Random random = new Random();
        // 随机打乱数字键的顺序
        for (int i = 0; i < 10; i++) {
            // Each position swaps with a random index, which may be itself; e.g. i=0 with nextInt
            // 3 turns "0123…" into "3120…".
            int nextInt = random.nextInt(10);
            char c = digits[i];
            digits[i] = digits[nextInt];
            digits[nextInt] = c;
        }
        // Ids rise from the same base the keypad uses, so id base+2 gets whatever digit landed in
        // slot 2.
        for (int i2 = 0; i2 < 10; i2++) {
            digitKeyIds.put(Integer.valueOf(536875008 + i2), Character.valueOf(digits[i2]));
        }
        keyCodes.put(Integer.valueOf(805371905), '1');
        keyCodes.put(Integer.valueOf(805371906), '2');
        keyCodes.put(Integer.valueOf(805371907), '3');
        keyCodes.put(Integer.valueOf(805371908), '4');
        keyCodes.put(Integer.valueOf(805371909), '5');
        keyCodes.put(Integer.valueOf(805371910), '6');
        keyCodes.put(Integer.valueOf(805371911), '7');
        keyCodes.put(Integer.valueOf(805371912), '8');
        keyCodes.put(Integer.valueOf(805371913), '9');
        keyCodes.put(Integer.valueOf(805371914), '0');
        keyCodes.put(Integer.valueOf(805437440), 'q');
        keyCodes.put(Integer.valueOf(805437441), 'w');
        keyCodes.put(Integer.valueOf(805437442), 'e');
        keyCodes.put(Integer.valueOf(805437443), 'r');
        keyCodes.put(Integer.valueOf(805437444), 't');
        keyCodes.put(Integer.valueOf(805437445), 'y');
        keyCodes.put(Integer.valueOf(805437446), 'u');
        keyCodes.put(Integer.valueOf(805437447), 'i');
        keyCodes.put(Integer.valueOf(805437448), 'o');
        keyCodes.put(Integer.valueOf(805437449), 'p');
        keyCodes.put(Integer.valueOf(805437450), 'a');
        keyCodes.put(Integer.valueOf(805437451), 's');
        keyCodes.put(Integer.valueOf(805437452), 'd');
        keyCodes.put(Integer.valueOf(805437453), 'f');
        keyCodes.put(Integer.valueOf(805437454), 'g');
        keyCodes.put(Integer.valueOf(805437455), 'h');
        keyCodes.put(Integer.valueOf(805437456), 'j');
        keyCodes.put(Integer.valueOf(805437457), 'k');
        keyCodes.put(Integer.valueOf(805437458), 'l');
        keyCodes.put(Integer.valueOf(805437459), 'z');
        keyCodes.put(Integer.valueOf(805437460), 'x');
        keyCodes.put(Integer.valueOf(805437461), 'c');
        keyCodes.put(Integer.valueOf(805437462), 'v');
        keyCodes.put(Integer.valueOf(805437463), 'b');
        keyCodes.put(Integer.valueOf(805437464), 'n');
        keyCodes.put(Integer.valueOf(805437465), 'm');
    }
}
