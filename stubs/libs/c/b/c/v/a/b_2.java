// Stand-in for the barcode scan result (obfuscated name): a holds the scanned contents, or null.
package c.b.c.v.a;

public class b_2 {

    public final String a;

    public b_2(final String contents) {
        this.a = contents;
    }
}
