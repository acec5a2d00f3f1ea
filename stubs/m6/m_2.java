// Stand-in for Google Mobile Ads' LoadAdError (shrunk name m6.m_2; library not rebuilt).
package m6;

public class m_2 {
    /** Error code. */
    public final int a;
    /** Message. */
    public final String b;

    public m_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
