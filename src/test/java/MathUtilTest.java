/*
 * Checks fixed-point trigonometry scaled so 4096 is 1.0: sin 30° is 2048, signs hold past the
 * first quadrant and for negative angles, and atan undoes div.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathUtilTest {
    @Test
    public void anglesKeepTheirQuadrantAndSign() {
        assertEquals(2048, MathUtil.sin(MathUtil.fromDegrees(30)));
        assertEquals(-2048, MathUtil.sin(MathUtil.fromDegrees(210)));
        assertEquals(-4096, MathUtil.sin(MathUtil.fromDegrees(-90)));
        assertEquals(2048, MathUtil.cos(MathUtil.fromDegrees(300)));
        assertEquals(-MathUtil.fromDegrees(45), MathUtil.atan(MathUtil.div(-3, 3)));
        // 3.142 × 4096 is 12869.6, and 12869 is expected.
        assertEquals(12869, MathUtil.parse("3.142"));
    }
}
