package r8;

import i8.e;

import q8.b1_2;
import q8.d0_2;

public abstract class b_2 extends b1_2 implements d0_2 {
    /**
     * The marker argument is ignored; both constructors do only the implicit super call.
     */
    public b_2(e marker) {}

    public b_2() {}
}
