/*
 * Holds integer constants and int arrays laid out the way Android R.styleable classes are: each
 * array lists resource IDs in ascending order, and each plain int constant is a zero-based
 * position, from 0 to 64, used to read a value back from a styled-attribute lookup built on one of
 * those arrays. The int constants are fixed at their declarations, while the arrays are built once
 * in the static initializer when the class is first initialized. No method is declared, so callers
 * supply an array to the lookup themselves and then read entries by index. Which index goes with
 * which array is not recorded here, so an index's value must match its ID's position in whatever
 * array a caller pairs it with.
 */
package com.google.android.material;

/**
 * Only static fields live here, so all state is class-level; nothing in this class creates or
 * keeps instances.
 */
public final class R$styleable {
    /**
     * Each plain int field is a compile-time constant, so javac copies its value into any class
     * that reads it; changing a value here does not reach classes compiled against the old value
     * until they are recompiled too.
     */
    public static final int A = 6;
    public static final int A0 = 30;
    /**
     * Values repeat freely across names: A1, D1, G1 and I1 are all 0, so a value alone does not
     * identify a constant, and two constants with the same value may pair with different arrays.
     */
    public static final int A1 = 0;
    public static final int A2 = 4;
    public static final int A3 = 14;
    public static final int A4 = 18;
    public static final int A5 = 27;
    public static final int B = 7;
    public static final int B0 = 31;
    public static final int B1 = 1;
    public static final int B2 = 6;
    public static final int B3 = 15;
    public static final int B4 = 19;
    public static final int B5 = 28;
    public static final int C = 8;
    public static final int C0 = 32;
    public static final int C2 = 7;
    public static final int C3 = 16;
    public static final int C4 = 20;
    public static final int C5 = 29;
    public static final int D0 = 33;
    public static final int D1 = 0;
    public static final int D2 = 8;
    public static final int D3 = 17;
    public static final int D4 = 21;
    public static final int D5 = 30;
    /**
     * The single uppercase letters E through U count 0 to 16 (E = 0, F = 1, up to U = 16), while
     * A, B and C hold 6, 7 and 8, so reading the values in name order does not give one sequence
     * of positions.
     */
    public static final int E = 0;
    public static final int E0 = 34;
    public static final int E1 = 1;
    public static final int E2 = 9;
    public static final int E3 = 18;
    public static final int E4 = 22;
    public static final int E5 = 31;
    public static final int F = 1;
    public static final int F0 = 35;
    public static final int F3 = 19;
    public static final int F4 = 23;
    public static final int F5 = 32;
    public static final int G = 2;
    public static final int G0 = 36;
    public static final int G1 = 0;
    public static final int G2 = 0;
    public static final int G3 = 20;
    public static final int G4 = 24;
    public static final int G5 = 33;
    public static final int H = 3;
    public static final int H0 = 37;
    public static final int H2 = 1;
    public static final int H4 = 25;
    public static final int H5 = 34;
    public static final int I = 4;
    /**
     * H0 = 37 is followed by I0 = 39, so 38 is skipped within this lettered run, although L5
     * elsewhere holds 38.
     */
    public static final int I0 = 39;
    public static final int I1 = 0;
    public static final int I2 = 2;
    public static final int I3 = 0;
    public static final int I5 = 35;
    public static final int J = 5;
    public static final int J0 = 40;
    public static final int J1 = 1;
    public static final int J2 = 3;
    public static final int J4 = 0;
    public static final int J5 = 36;
    public static final int K = 6;
    public static final int K0 = 41;
    public static final int K2 = 4;
    public static final int K3 = 0;
    public static final int K4 = 1;
    public static final int K5 = 37;
    public static final int L = 7;
    public static final int L1 = 0;
    public static final int L2 = 5;
    public static final int L4 = 2;
    public static final int L5 = 38;
    public static final int M = 8;
    public static final int M0 = 0;
    public static final int M1 = 1;
    public static final int M2 = 6;
    public static final int M3 = 0;
    public static final int M4 = 3;
    public static final int M5 = 39;
    public static final int N = 9;
    public static final int N0 = 1;
    public static final int N1 = 2;
    public static final int N2 = 7;
    public static final int N4 = 4;
    public static final int N5 = 40;
    public static final int O = 10;
    public static final int O0 = 2;
    public static final int O2 = 8;
    public static final int O3 = 0;
    public static final int O4 = 5;
    public static final int O5 = 41;
    public static final int P = 11;
    public static final int P0 = 3;
    public static final int P1 = 0;
    public static final int P2 = 9;
    public static final int P3 = 1;
    public static final int P4 = 6;
    public static final int P5 = 42;
    public static final int Q = 12;
    public static final int Q0 = 4;
    public static final int Q1 = 1;
    public static final int Q3 = 2;
    public static final int Q4 = 7;
    public static final int Q5 = 43;
    public static final int R = 13;
    public static final int R0 = 5;
    public static final int R2 = 0;
    public static final int R3 = 3;
    public static final int R4 = 8;
    public static final int R5 = 44;
    public static final int S = 14;
    public static final int S0 = 6;
    public static final int S1 = 0;
    public static final int S2 = 1;
    public static final int S3 = 4;
    public static final int S4 = 9;
    public static final int S5 = 45;
    public static final int T = 15;
    public static final int T1 = 1;
    public static final int T3 = 5;
    public static final int T4 = 10;
    public static final int T5 = 46;
    public static final int U = 16;
    public static final int U0 = 0;
    public static final int U1 = 2;
    public static final int U2 = 0;
    public static final int U3 = 6;
    public static final int U4 = 12;
    public static final int U5 = 47;
    public static final int V0 = 1;
    public static final int V1 = 3;
    public static final int V2 = 1;
    public static final int V3 = 7;
    public static final int V4 = 14;
    public static final int V5 = 48;
    /**
     * W, X, Y and Z restart at 0 to 3, and the a0 to z0 run continues from there at 4 up to 29,
     * with A0 = 30 onward carrying it further.
     */
    public static final int W = 0;
    public static final int W0 = 2;
    public static final int W3 = 8;
    public static final int W5 = 49;
    public static final int X = 1;
    public static final int X1 = 0;
    public static final int X2 = 0;
    public static final int X3 = 9;
    public static final int X4 = 0;
    public static final int X5 = 50;
    public static final int Y = 2;
    public static final int Y0 = 0;
    public static final int Y2 = 1;
    public static final int Y5 = 51;
    public static final int Z = 3;
    public static final int Z0 = 1;
    public static final int Z1 = 0;
    public static final int Z3 = 0;
    public static final int Z4 = 0;
    public static final int Z5 = 52;
    public static final int a0 = 4;
    public static final int a2 = 1;
    public static final int a3 = 0;
    public static final int a4 = 1;
    public static final int a5 = 1;
    /**
     * a6 continues the count that the two lettered runs leave off: a5 = 1 through z5 = 26, then A5
     * = 27 through Z5 = 52, then a6 = 53.
     */
    public static final int a6 = 53;
    /**
     * Unlike the int constants, array fields are not copied into callers, so reading one at run
     * time triggers initialization of this class and runs the static block first; final fixes only
     * which array the field refers to.
     */
    public static final int[] a;
    public static final int b = 0;
    public static final int b0 = 5;
    public static final int b1 = 0;
    public static final int b2 = 2;
    public static final int b3 = 1;
    public static final int b4 = 2;
    public static final int b5 = 2;
    public static final int b6 = 54;
    public static final int c = 1;
    public static final int c0 = 6;
    public static final int c1 = 1;
    public static final int c2 = 3;
    public static final int c3 = 2;
    public static final int c4 = 3;
    public static final int c5 = 3;
    /**
     * After b6 = 54 the count jumps to c6 = 57; no constant in this class holds 55 or 56, so any
     * array entry at those positions has no named index here.
     */
    public static final int c6 = 57;
    public static final int d = 2;
    public static final int d0 = 7;
    public static final int d1 = 2;
    public static final int d2 = 4;
    public static final int d4 = 4;
    public static final int d5 = 4;
    public static final int d6 = 58;
    public static final int e = 3;
    public static final int e0 = 8;
    public static final int e2 = 5;
    public static final int e3 = 0;
    public static final int e4 = 5;
    public static final int e5 = 5;
    public static final int e6 = 59;
    public static final int f = 4;
    public static final int f0 = 9;
    public static final int f1 = 0;
    public static final int f2 = 6;
    public static final int f3 = 1;
    public static final int f4 = 6;
    public static final int f5 = 6;
    public static final int f6 = 60;
    public static final int g = 5;
    public static final int g0 = 10;
    public static final int g1 = 1;
    public static final int g2 = 7;
    public static final int g3 = 2;
    public static final int g4 = 7;
    public static final int g5 = 7;
    public static final int g6 = 61;
    public static final int h = 6;
    public static final int h0 = 11;
    public static final int h1 = 2;
    public static final int h2 = 8;
    public static final int h5 = 8;
    public static final int h6 = 62;
    public static final int i = 7;
    public static final int i0 = 12;
    public static final int i1 = 3;
    public static final int i2 = 9;
    public static final int i3 = 0;
    public static final int i4 = 0;
    public static final int i5 = 9;
    public static final int i6 = 63;
    /**
     * Two entries, so 0 and 1 are the only positions an index can use with it.
     */
    public static final int[] j;
    public static final int j0 = 13;
    public static final int j1 = 4;
    public static final int j2 = 10;
    public static final int j3 = 1;
    public static final int j4 = 1;
    public static final int j5 = 10;
    /**
     * At 64, j6 is the largest index in the class; counting entries, only Y4, with 65 values,
     * reaches that position, since the next longest array, V, ends at position 41.
     */
    public static final int j6 = 64;
    public static final int k = 0;
    public static final int k0 = 14;
    public static final int k1 = 5;
    public static final int k2 = 11;
    public static final int k3 = 2;
    public static final int k4 = 2;
    public static final int k5 = 11;
    public static final int[] k6;
    public static final int l = 1;
    public static final int l0 = 15;
    public static final int l1 = 6;
    public static final int l2 = 12;
    public static final int l4 = 3;
    public static final int l5 = 12;
    public static final int l6 = 0;
    public static final int m0 = 16;
    public static final int m1 = 7;
    public static final int m2 = 13;
    public static final int m3 = 0;
    public static final int m4 = 4;
    public static final int m5 = 13;
    public static final int m6 = 1;
    public static final int n = 0;
    public static final int n0 = 17;
    public static final int n1 = 8;
    public static final int n2 = 14;
    public static final int n3 = 1;
    public static final int n4 = 5;
    public static final int n5 = 14;
    public static final int n6 = 2;
    public static final int o = 1;
    public static final int o0 = 18;
    public static final int o1 = 9;
    public static final int o2 = 15;
    public static final int o3 = 2;
    public static final int o4 = 6;
    public static final int o5 = 15;
    public static final int p = 2;
    public static final int p0 = 19;
    public static final int p1 = 10;
    public static final int p2 = 16;
    public static final int p3 = 3;
    public static final int p4 = 7;
    public static final int p5 = 16;
    public static final int q = 3;
    public static final int q0 = 20;
    public static final int q1 = 11;
    public static final int q2 = 19;
    public static final int q3 = 4;
    public static final int q4 = 8;
    public static final int q5 = 17;
    public static final int r = 4;
    public static final int r0 = 21;
    public static final int r1 = 12;
    public static final int r2 = 20;
    public static final int r3 = 5;
    public static final int r4 = 9;
    public static final int r5 = 18;
    public static final int s = 5;
    public static final int s0 = 22;
    public static final int s1 = 13;
    public static final int s3 = 6;
    public static final int s4 = 10;
    public static final int s5 = 19;
    /**
     * Declared out of step with the other array fields, but as a blank final it is filled only by
     * its assignment in the static block, so where it is declared does not change when it gets its
     * value.
     */
    public static final int[] s2;
    public static final int t = 6;
    public static final int t0 = 23;
    public static final int t1 = 14;
    public static final int t2 = 0;
    public static final int t3 = 7;
    public static final int t4 = 11;
    public static final int t5 = 20;
    public static final int u0 = 24;
    public static final int u1 = 15;
    public static final int u2 = 1;
    public static final int u3 = 8;
    public static final int u4 = 12;
    public static final int u5 = 21;
    public static final int v = 1;
    public static final int v0 = 25;
    public static final int v1 = 16;
    public static final int v2 = 2;
    public static final int v3 = 9;
    public static final int v4 = 13;
    public static final int v5 = 22;
    public static final int w = 2;
    public static final int w0 = 26;
    public static final int w1 = 17;
    public static final int w3 = 10;
    public static final int w4 = 14;
    public static final int w5 = 23;
    public static final int x = 3;
    public static final int x0 = 27;
    public static final int x1 = 18;
    public static final int x2 = 1;
    public static final int x3 = 11;
    public static final int x4 = 15;
    public static final int x5 = 24;
    public static final int y = 4;
    public static final int y0 = 28;
    public static final int y1 = 19;
    public static final int y2 = 2;
    public static final int y3 = 12;
    public static final int y4 = 16;
    public static final int y5 = 25;
    public static final int z = 5;
    public static final int z0 = 29;
    public static final int z2 = 3;
    public static final int z3 = 13;
    public static final int z4 = 17;
    public static final int z5 = 26;
    public static final int[] m;
    public static final int[] u;
    public static final int[] D;
    public static final int[] V;
    public static final int[] L0;
    public static final int[] T0;
    public static final int[] X0;
    public static final int[] a1;
    public static final int[] e1;
    public static final int[] z1;
    public static final int[] C1;
    public static final int[] F1;
    public static final int[] H1;
    public static final int[] K1;
    public static final int[] O1;
    public static final int[] R1;
    public static final int[] W1;
    public static final int[] Y1;
    public static final int[] w2;
    public static final int[] F2;
    public static final int[] Q2;
    public static final int[] T2;
    public static final int[] W2;
    public static final int[] Z2;
    public static final int[] d3;
    public static final int[] h3;
    public static final int[] l3;
    public static final int[] H3;
    public static final int[] J3;
    public static final int[] L3;
    public static final int[] N3;
    public static final int[] Y3;
    public static final int[] h4;
    public static final int[] I4;
    public static final int[] W4;
    public static final int[] Y4;

    static {
        // Runs once when the class is initialized, before any array field can be read; each
        // statement assigns a fresh literal array that refers to no other field, so their order
        // among themselves does not matter.
        a = new int[] { 16842964, 16843919, 16844096, 2130968950, 2130968973, 2130969200, 2130969201, 2130969527 };
        s2 = new int[] { 2130968738, 2130969463, 2130969495 };
        j = new int[] { 2130969197, 2130969198 };
        // Every array below is in ascending order and positions count from 0 in that order;
        // inserting a value in the middle shifts each later entry up by one, so every index used
        // with that array past the insertion point would have to grow by one to keep reaching the
        // same ID.
        m = new int[] { 2130968649, 2130968659, 2130968661, 2130969060, 2130969254, 2130969347, 2130969728 };
        u = new int[] { 16843065, 2130969048, 2130969083, 2130969266, 2130969474, 2130969476, 2130969699, 2130969702, 2130969704 };
        D = new int[] { 16843039, 16843840, 2130968657, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968676, 2130968677, 2130968678, 2130969036, 2130969362, 2130969364, 2130969365, 2130969368, 2130969468, 2130969471 };
        // V holds 42 values at positions 0 to 41: seven smaller values, from 16842804 to 16843237,
        // come first, so 2130968740 sits at position 7.
        V = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968740, 2130968741, 2130968744, 2130968745, 2130968747, 2130968748, 2130968749, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968762, 2130968763, 2130968764, 2130968766, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968964, 2130969049, 2130969063, 2130969067, 2130969430, 2130969468, 2130969471, 2130969478, 2130969638, 2130969647 };
        L0 = new int[] { 2130968739, 2130968758, 2130968759, 2130968760, 2130969463, 2130969494, 2130969495 };
        T0 = new int[] { 2130969084, 2130969086, 2130969087 };
        X0 = new int[] { 2130968790, 2130968793 };
        a1 = new int[] { 2130968791, 2130969246, 2130969464 };
        e1 = new int[] { 2130968805, 2130968806, 2130968869, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968984, 2130969032, 2130969258, 2130969440, 2130969442, 2130969528, 2130969673, 2130969675, 2130969676, 2130969687 };
        z1 = new int[] { 2130969135, 2130969136 };
        C1 = new int[] { 2130968668, 2130968669 };
        // F1 holds one value, equal to C1's first entry, so index 0 refers to the same ID in both,
        // while only C1 also has a position 1.
        F1 = new int[] { 2130968668 };
        H1 = new int[] { 2130969111, 2130969204 };
        K1 = new int[] { 16843017, 16843264, 2130969033 };
        O1 = new int[] { 2130969080, 2130969085 };
        R1 = new int[] { 2130968650, 2130968651, 2130968652, 2130968653 };
        W1 = new int[] { 16843296 };
        Y1 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968657, 2130968658, 2130968879, 2130968950, 2130969062, 2130969064, 2130969065, 2130969066, 2130969068, 2130969069, 2130969430, 2130969468, 2130969471, 2130969558, 2130969559 };
        w2 = new int[] { 16843277, 2130968906, 2130968907, 2130968908, 2130968909, 2130969314, 2130969414, 2130969753, 2130969754, 2130969755 };
        F2 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969095, 2130969104, 2130969105, 2130969112, 2130969113, 2130969117 };
        // Q2 and T2 hold the same two values but are separate array objects, so Q2 == T2 is false
        // even though Arrays.equals(Q2, T2) is true, and writing an element into one does not
        // change the other.
        Q2 = new int[] { 2130968713, 2130969721 };
        T2 = new int[] { 2130968713, 2130969721 };
        W2 = new int[] { 2130969468, 2130969471 };
        // Z2 and d3 differ only at position 0; positions 1 and 2 hold the same values in both, so
        // an index of 1 or 2 reaches the same ID through either array.
        Z2 = new int[] { 16843958, 16844159, 2130969203 };
        d3 = new int[] { 16842804, 16844159, 2130969203 };
        h3 = new int[] { 2130969308, 2130969564, 2130969674 };
        l3 = new int[] { 16842964, 16842973, 16843039, 2130968950, 2130969042, 2130969094, 2130969096, 2130969098, 2130969099, 2130969100, 2130969101, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969114, 2130969117, 2130969262, 2130969468, 2130969471 };
        H3 = new int[] { 2130969246 };
        J3 = new int[] { 2130969090 };
        L3 = new int[] { 2130968675 };
        N3 = new int[] { 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884 };
        Y3 = new int[] { 16843039, 2130968612, 2130968631, 2130968654, 2130968657, 2130968658, 2130968950, 2130969252 };
        // h4's 26 values run consecutively except that 2130969600 is absent, so from 2130969601 on
        // each position is one less than a count from the first value suggests: 2130969577 is at
        // 0, 2130969599 at 22, and 2130969601 at 23, not 24.
        h4 = new int[] { 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969601, 2130969602, 2130969603 };
        I4 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969020, 2130969030, 2130969608, 2130969642 };
        W4 = new int[] { 2130969640 };
        // Y4 is the longest array, 65 values at positions 0 to 64; the pair 2130969468 and
        // 2130969471, which appears together in D, V, Y1, W2, l3 and Y4, sits here at positions 55
        // and 56, so the same two IDs need different indexes in different arrays.
        Y4 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968974, 2130969044, 2130969045, 2130969046, 2130969047, 2130969054, 2130969055, 2130969056, 2130969057, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969388, 2130969389, 2130969390, 2130969400, 2130969401, 2130969402, 2130969468, 2130969471, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969568, 2130969569, 2130969570 };
        // k6 starts with 16842804, the same first value as V and d3, so index 0 refers to the same
        // ID in all three, while its positions 1 and 2 hold values found in neither of them.
        k6 = new int[] { 16842804, 2130968962, 2130968963 };
    }
}
