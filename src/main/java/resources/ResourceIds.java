/*
 * Holds fixed tables of int values grouped into named arrays, plus int position constants for
 * reading single entries out of those arrays. The array fields are blank finals declared at the
 * top and assigned by the static initializer at the bottom, so they are filled when the class is
 * initialized, before any outside code can read them. Most array names spell out the first and
 * last value the array holds; a trailing count is added where two arrays would share a name, and a
 * single-value array is named by its one value. The compiler does not link an INDEX constant to
 * its array: a constant gives the right entry only while the array named in it keeps its current
 * order and length.
 */
package resources;

/**
 * Styleable attribute id arrays. Each {@code *_INDEX_n} constant is the position n of an
 * attribute inside the array whose name it extends.
 */
public final class ResourceIds {
  /**
   * The brackets after the name make each field an int array reference, and static final with no
   * initializer means the static block must assign it exactly once or the class does not compile.
   * final fixes only the reference; the elements can still be written by any code, and every
   * reader of the field sees the change. The trailing 29 is this array's length, which sets it
   * apart from the 6-value array below that starts and ends with the same two values.
   */
  public static final int STYLEABLE_2130968659_2130969935_29[];
  /**
   * Its single value sits at position 0 and is also the first value of
   * STYLEABLE_16842931_2130969365, STYLEABLE_16842931_16843137 and STYLEABLE_16842931_2130969945.
   */
  public static final int STYLEABLE_16842931[];
  public static final int STYLEABLE_16843071[];
  /**
   * Assigned a zero-length array, not null, so a loop over it runs zero times and its length reads
   * 0 without a null check. Any index into it, 0 included, throws ArrayIndexOutOfBoundsException.
   */
  public static final int STYLEABLE_EMPTY[];
  /**
   * The trailing 6 is the length. It shares its first value 2130968659 and last value 2130969935
   * with the 29-value array above, but the two are separate tables and a position in one says
   * nothing about the other.
   */
  public static final int STYLEABLE_2130968659_2130969935_6[];
  public static final int STYLEABLE_2130969092_2130969244[];
  public static final int STYLEABLE_16842994_2130969739[];
  public static final int STYLEABLE_16843036_16843533[];
  /**
   * 16843161 is the last value here, the first value of STYLEABLE_16843161_16843851 and the only
   * value of STYLEABLE_16843161. It sits at position 1 in the first of these arrays and at
   * position 0 in the other two.
   */
  public static final int STYLEABLE_16842960_16843161[];
  public static final int STYLEABLE_16843161_16843851[];
  public static final int STYLEABLE_16842964_2130969777[];
  public static final int STYLEABLE_2130969771_2130969775[];
  public static final int STYLEABLE_2130969373_2130969375[];
  public static final int STYLEABLE_16843033_2130969920[];
  public static final int STYLEABLE_16843074_2130969916[];
  public static final int STYLEABLE_16842804_16843667[];
  public static final int STYLEABLE_16842804_2130969889[];
  /**
   * At 127 values this is the longest table in the class, and no INDEX constant names it. An entry
   * has to be read by a literal position, from 0 for 16842839 up to 126 for 2130970019.
   */
  public static final int STYLEABLE_16842839_2130970019[];
  public static final int STYLEABLE_2130968660_2130969988[];
  public static final int STYLEABLE_16843065_2130969957[];
  public static final int STYLEABLE_2130968668_2130969575[];
  public static final int STYLEABLE_16843072_2130969253[];
  public static final int STYLEABLE_16843039_2130969689[];
  /**
   * A one-value array, so its only valid position is 0.
   */
  public static final int STYLEABLE_2130968631[];
  public static final int STYLEABLE_16843071_2130968980[];
  public static final int STYLEABLE_16842804_2130969894[];
  public static final int STYLEABLE_2130968838_2130969741[];
  public static final int STYLEABLE_2130969238_2130969242[];
  public static final int STYLEABLE_2130968893_2130968896[];
  public static final int STYLEABLE_2130968894_2130969684[];
  public static final int STYLEABLE_2130968908_2130969936[];
  public static final int STYLEABLE_2130969303_2130969304[];
  public static final int STYLEABLE_16843173_2130969285[];
  public static final int STYLEABLE_16843015_2130968746[];
  public static final int STYLEABLE_16842948_2130969994[];
  public static final int STYLEABLE_16842948_2130969377[];
  public static final int STYLEABLE_2130968966_2130969600[];
  public static final int STYLEABLE_16842948_2130969964[];
  public static final int STYLEABLE_2130969284_2130969776[];
  public static final int STYLEABLE_16842931_2130969365[];
  public static final int STYLEABLE_2130968647_2130969488[];
  public static final int STYLEABLE_2130968645_2130969902[];
  /**
   * The value 2130969069 also appears inside many larger arrays, each time at its own position: 12
   * in STYLEABLE_2130968659_2130969935_29, 3 in STYLEABLE_16842964_2130969777 and 1 in
   * STYLEABLE_2130968668_2130969575. A lookup has to use the position from the array it reads.
   */
  public static final int STYLEABLE_2130969069[];
  public static final int STYLEABLE_2130968907_2130969735[];
  /**
   * Holds 2130968694 and 2130968695. The first of these is also the only value of
   * STYLEABLE_2130968694, declared two lines below.
   */
  public static final int STYLEABLE_2130968694_2130968695[];
  public static final int STYLEABLE_16842766_2130969981[];
  public static final int STYLEABLE_2130968694[];
  public static final int STYLEABLE_2130969270_2130969388[];
  public static final int STYLEABLE_2130969162_2130969168[];
  public static final int STYLEABLE_16844082_2130969969[];
  public static final int STYLEABLE_16843017_2130969179[];
  /**
   * The trailing 3 and 2 give the lengths. Both arrays start with 16842755 and end with 16842961,
   * and only the 3-value one holds 16842960 between them, so 16842961 sits at position 2 here and
   * at position 1 in the next array.
   */
  public static final int STYLEABLE_16842755_16842961_3[];
  public static final int STYLEABLE_16842755_16842961_2[];
  public static final int STYLEABLE_16843165_16844051[];
  public static final int STYLEABLE_16843173_16844052[];
  public static final int STYLEABLE_2130968634_2130970002[];
  public static final int STYLEABLE_2130969413_2130969578[];
  /**
   * These three arrays all start with 16843551. The two that end in 2130970008 and 2130970007 hold
   * the same first 16 values and differ only in their last five.
   */
  public static final int STYLEABLE_16843551_2130969964[];
  public static final int STYLEABLE_16843551_2130970008[];
  public static final int STYLEABLE_2130969006_2130969962[];
  public static final int STYLEABLE_16843551_2130970007[];
  public static final int STYLEABLE_2130969182_2130969993[];
  public static final int STYLEABLE_16842948_2130969493[];
  public static final int STYLEABLE_16842927_2130969721[];
  public static final int STYLEABLE_16842931_16843137[];
  public static final int STYLEABLE_2130969235_2130969239[];
  public static final int STYLEABLE_16843436_16843437[];
  public static final int STYLEABLE_2130968661_2130968664[];
  public static final int STYLEABLE_2130969423_2130969428[];
  public static final int STYLEABLE_16843296_2130969738[];
  public static final int STYLEABLE_16842964_2130969781[];
  public static final int STYLEABLE_2130968837_2130969741[];
  public static final int STYLEABLE_16843277_2130970023[];
  public static final int STYLEABLE_16843191_2130969276[];
  public static final int STYLEABLE_16843237_2130969781[];
  /**
   * Same naming rule as the pairs above: both arrays run from 2130968745 to 2130969982, with
   * lengths 3 and 2.
   */
  public static final int STYLEABLE_2130968745_2130969982_3[];
  public static final int STYLEABLE_2130969036_2130969290[];
  public static final int STYLEABLE_2130968745_2130969982_2[];
  public static final int STYLEABLE_2130969686_2130969689[];
  public static final int STYLEABLE_16843958_2130969386[];
  public static final int STYLEABLE_16842804_2130969386[];
  public static final int STYLEABLE_2130968895_2130969283[];
  public static final int STYLEABLE_2130969408_2130969922[];
  public static final int STYLEABLE_16842766_16843232[];
  public static final int STYLEABLE_16842754_2130969944[];
  public static final int STYLEABLE_16842926_2130969782[];
  public static final int STYLEABLE_2130969496_2130969501[];
  public static final int STYLEABLE_2130968636_2130969962[];
  public static final int STYLEABLE_2130969556_2130969559[];
  public static final int STYLEABLE_2130968643_2130969723[];
  public static final int STYLEABLE_2130969023_2130969297[];
  public static final int STYLEABLE_2130969831_2130969833[];
  public static final int STYLEABLE_16843093_2130969686[];
  public static final int STYLEABLE_2130968668_2130969486[];
  public static final int STYLEABLE_2130969192_2130969578[];
  public static final int STYLEABLE_16842931_2130969945[];
  public static final int STYLEABLE_2130968891_2130969830[];
  public static final int STYLEABLE_2130968648_2130969949[];
  public static final int STYLEABLE_16843126_2130969569[];
  /**
   * Holds one value, 2130969770. The four-value STYLEABLE_2130969771_2130969775 begins with the
   * next value up.
   */
  public static final int STYLEABLE_2130969770[];
  public static final int STYLEABLE_16842972_2130969994[];
  public static final int STYLEABLE_2130969451[];
  public static final int STYLEABLE_2130969491_2130969986[];
  public static final int STYLEABLE_2130969571_2130969577[];
  public static final int STYLEABLE_16842948_2130969763[];
  public static final int STYLEABLE_2130969245[];
  public static final int STYLEABLE_2130968701[];
  public static final int STYLEABLE_16842970_2130969995[];
  public static final int STYLEABLE_2130968986_2130968996[];
  public static final int STYLEABLE_2130968974_2130969781[];
  public static final int STYLEABLE_16842766_2130969956[];
  public static final int STYLEABLE_2130969744_2130969746[];
  public static final int STYLEABLE_16843039_2130969461[];
  public static final int STYLEABLE_16842930_2130969607[];
  public static final int STYLEABLE_16842960_2130968965[];
  /**
   * Filled with the same six values, in the same order, as STYLEABLE_16843036_16843533, but as its
   * own array object. == between the two is false and Arrays.equals is true, and a write into one
   * does not show through the other.
   */
  public static final int STYLEABLE_16843036_16843533_COPY[];
  public static final int STYLEABLE_16843161[];
  public static final int STYLEABLE_2130969026[];
  public static final int STYLEABLE_16843044_2130969959[];
  /**
   * The one value, 2130969982, is the last entry of both STYLEABLE_2130968745_2130969982_3 and
   * STYLEABLE_2130968745_2130969982_2.
   */
  public static final int STYLEABLE_2130969982[];
  public static final int STYLEABLE_16842754_16843087[];
  public static final int STYLEABLE_2130969802_2130969829[];
  public static final int STYLEABLE_16842901_2130969889[];
  public static final int STYLEABLE_2130969884[];
  public static final int STYLEABLE_16842766_2130969795[];
  public static final int STYLEABLE_16842804_2130969082[];
  public static final int STYLEABLE_16842927_2130969934[];
  public static final int STYLEABLE_16842804_2130968668[];
  public static final int STYLEABLE_16843552_2130969960[];
  public static final int STYLEABLE_16842960_2130969963[];
  public static final int STYLEABLE_2130968965_2130969638[];
  public static final int STYLEABLE_16842752_2130969900[];
  public static final int STYLEABLE_16842964_2130968669[];
  /**
   * Its one value, 16842948, is position 0 of four larger arrays whose names start with
   * STYLEABLE_16842948, and position 1 of STYLEABLE_16842927_2130969721.
   */
  public static final int STYLEABLE_16842948[];
  public static final int STYLEABLE_16842960_16842995[];

    /**
     * INDEX constants are compile-time constants, so javac copies their values into every class
     * that uses them; a changed value here reaches a caller only after that caller is recompiled.
     * This group covers all 8 positions of STYLEABLE_16842964_2130969777: INDEX_0 reads 16842964
     * and INDEX_7 reads 2130969777.
     */
    public static final int STYLEABLE_16842964_2130969777_INDEX_0 = 0;
    public static final int STYLEABLE_16842964_2130969777_INDEX_1 = 1;
    public static final int STYLEABLE_16842964_2130969777_INDEX_2 = 2;
    public static final int STYLEABLE_16842964_2130969777_INDEX_3 = 3;
    public static final int STYLEABLE_16842964_2130969777_INDEX_4 = 4;
    public static final int STYLEABLE_16842964_2130969777_INDEX_5 = 5;
    public static final int STYLEABLE_16842964_2130969777_INDEX_6 = 6;
    public static final int STYLEABLE_16842964_2130969777_INDEX_7 = 7;
    /**
     * STYLEABLE_2130969373_2130969375 holds three consecutive values, so INDEX_0 to INDEX_2 read
     * 2130969373, 2130969374 and 2130969375.
     */
    public static final int STYLEABLE_2130969373_2130969375_INDEX_0 = 0;
    public static final int STYLEABLE_2130969373_2130969375_INDEX_1 = 1;
    public static final int STYLEABLE_2130969373_2130969375_INDEX_2 = 2;
    /**
     * Covers all 12 positions of STYLEABLE_2130968660_2130969988. INDEX_6 reads 2130969212, the
     * first value after the run of six smaller values ending with 2130968675.
     */
    public static final int STYLEABLE_2130968660_2130969988_INDEX_0 = 0;
    public static final int STYLEABLE_2130968660_2130969988_INDEX_1 = 1;
    public static final int STYLEABLE_2130968660_2130969988_INDEX_2 = 2;
    public static final int STYLEABLE_2130968660_2130969988_INDEX_3 = 3;
    public static final int STYLEABLE_2130968660_2130969988_INDEX_4 = 4;
    public static final int STYLEABLE_2130968660_2130969988_INDEX_5 = 5;
    public static final int STYLEABLE_2130968660_2130969988_INDEX_6 = 6;
    public static final int STYLEABLE_2130968660_2130969988_INDEX_7 = 7;
    public static final int STYLEABLE_2130968660_2130969988_INDEX_8 = 8;
    public static final int STYLEABLE_2130968660_2130969988_INDEX_9 = 9;
    public static final int STYLEABLE_2130968660_2130969988_INDEX_10 = 10;
    public static final int STYLEABLE_2130968660_2130969988_INDEX_11 = 11;
    /**
     * STYLEABLE_16843039_2130969689 has 22 values, but the constants stop at INDEX_20, which reads
     * 2130969686. Position 21, holding 2130969689, has no constant and is reached only by the
     * literal 21 or by length minus one.
     */
    public static final int STYLEABLE_16843039_2130969689_INDEX_0 = 0;
    public static final int STYLEABLE_16843039_2130969689_INDEX_1 = 1;
    public static final int STYLEABLE_16843039_2130969689_INDEX_2 = 2;
    public static final int STYLEABLE_16843039_2130969689_INDEX_3 = 3;
    public static final int STYLEABLE_16843039_2130969689_INDEX_4 = 4;
    public static final int STYLEABLE_16843039_2130969689_INDEX_5 = 5;
    public static final int STYLEABLE_16843039_2130969689_INDEX_6 = 6;
    public static final int STYLEABLE_16843039_2130969689_INDEX_7 = 7;
    public static final int STYLEABLE_16843039_2130969689_INDEX_8 = 8;
    public static final int STYLEABLE_16843039_2130969689_INDEX_9 = 9;
    public static final int STYLEABLE_16843039_2130969689_INDEX_10 = 10;
    public static final int STYLEABLE_16843039_2130969689_INDEX_11 = 11;
    public static final int STYLEABLE_16843039_2130969689_INDEX_12 = 12;
    public static final int STYLEABLE_16843039_2130969689_INDEX_13 = 13;
    public static final int STYLEABLE_16843039_2130969689_INDEX_14 = 14;
    public static final int STYLEABLE_16843039_2130969689_INDEX_15 = 15;
    public static final int STYLEABLE_16843039_2130969689_INDEX_16 = 16;
    public static final int STYLEABLE_16843039_2130969689_INDEX_17 = 17;
    public static final int STYLEABLE_16843039_2130969689_INDEX_18 = 18;
    public static final int STYLEABLE_16843039_2130969689_INDEX_19 = 19;
    public static final int STYLEABLE_16843039_2130969689_INDEX_20 = 20;
    /**
     * STYLEABLE_16842804_2130969894 has 42 values. This group has no INDEX_2 and no INDEX_38, so
     * position 2 (16842904) and position 38 (2130969689) have no named constant.
     */
    public static final int STYLEABLE_16842804_2130969894_INDEX_0 = 0;
    public static final int STYLEABLE_16842804_2130969894_INDEX_1 = 1;
    public static final int STYLEABLE_16842804_2130969894_INDEX_3 = 3;
    public static final int STYLEABLE_16842804_2130969894_INDEX_4 = 4;
    public static final int STYLEABLE_16842804_2130969894_INDEX_5 = 5;
    public static final int STYLEABLE_16842804_2130969894_INDEX_6 = 6;
    public static final int STYLEABLE_16842804_2130969894_INDEX_7 = 7;
    public static final int STYLEABLE_16842804_2130969894_INDEX_8 = 8;
    public static final int STYLEABLE_16842804_2130969894_INDEX_9 = 9;
    public static final int STYLEABLE_16842804_2130969894_INDEX_10 = 10;
    public static final int STYLEABLE_16842804_2130969894_INDEX_11 = 11;
    public static final int STYLEABLE_16842804_2130969894_INDEX_12 = 12;
    public static final int STYLEABLE_16842804_2130969894_INDEX_13 = 13;
    public static final int STYLEABLE_16842804_2130969894_INDEX_14 = 14;
    public static final int STYLEABLE_16842804_2130969894_INDEX_15 = 15;
    public static final int STYLEABLE_16842804_2130969894_INDEX_16 = 16;
    public static final int STYLEABLE_16842804_2130969894_INDEX_17 = 17;
    public static final int STYLEABLE_16842804_2130969894_INDEX_18 = 18;
    public static final int STYLEABLE_16842804_2130969894_INDEX_19 = 19;
    public static final int STYLEABLE_16842804_2130969894_INDEX_20 = 20;
    public static final int STYLEABLE_16842804_2130969894_INDEX_21 = 21;
    public static final int STYLEABLE_16842804_2130969894_INDEX_22 = 22;
    public static final int STYLEABLE_16842804_2130969894_INDEX_23 = 23;
    public static final int STYLEABLE_16842804_2130969894_INDEX_24 = 24;
    public static final int STYLEABLE_16842804_2130969894_INDEX_25 = 25;
    public static final int STYLEABLE_16842804_2130969894_INDEX_26 = 26;
    public static final int STYLEABLE_16842804_2130969894_INDEX_27 = 27;
    public static final int STYLEABLE_16842804_2130969894_INDEX_28 = 28;
    public static final int STYLEABLE_16842804_2130969894_INDEX_29 = 29;
    public static final int STYLEABLE_16842804_2130969894_INDEX_30 = 30;
    public static final int STYLEABLE_16842804_2130969894_INDEX_31 = 31;
    public static final int STYLEABLE_16842804_2130969894_INDEX_32 = 32;
    public static final int STYLEABLE_16842804_2130969894_INDEX_33 = 33;
    public static final int STYLEABLE_16842804_2130969894_INDEX_34 = 34;
    public static final int STYLEABLE_16842804_2130969894_INDEX_35 = 35;
    public static final int STYLEABLE_16842804_2130969894_INDEX_36 = 36;
    public static final int STYLEABLE_16842804_2130969894_INDEX_37 = 37;
    /**
     * INDEX_37 reads 2130969686 and INDEX_39 reads 2130969722. The value 2130969689 lies between
     * them, at the position with no constant.
     */
    public static final int STYLEABLE_16842804_2130969894_INDEX_39 = 39;
    public static final int STYLEABLE_16842804_2130969894_INDEX_40 = 40;
    public static final int STYLEABLE_16842804_2130969894_INDEX_41 = 41;
    /**
     * Covers all 7 positions of STYLEABLE_2130968838_2130969741. INDEX_6 reads 2130969741, which
     * sits at position 2 in the 3-value STYLEABLE_2130968837_2130969741, so using INDEX_6 on that
     * array throws ArrayIndexOutOfBoundsException.
     */
    public static final int STYLEABLE_2130968838_2130969741_INDEX_0 = 0;
    public static final int STYLEABLE_2130968838_2130969741_INDEX_1 = 1;
    public static final int STYLEABLE_2130968838_2130969741_INDEX_2 = 2;
    public static final int STYLEABLE_2130968838_2130969741_INDEX_3 = 3;
    public static final int STYLEABLE_2130968838_2130969741_INDEX_4 = 4;
    public static final int STYLEABLE_2130968838_2130969741_INDEX_5 = 5;
    public static final int STYLEABLE_2130968838_2130969741_INDEX_6 = 6;
    /**
     * Both positions of STYLEABLE_2130968893_2130968896, which holds only its two named values.
     */
    public static final int STYLEABLE_2130968893_2130968896_INDEX_0 = 0;
    public static final int STYLEABLE_2130968893_2130968896_INDEX_1 = 1;
    /**
     * Position 1 of STYLEABLE_2130968894_2130969684 holds 2130969451, which is also the only value
     * of STYLEABLE_2130969451 and is read there through its own INDEX_0.
     */
    public static final int STYLEABLE_2130968894_2130969684_INDEX_0 = 0;
    public static final int STYLEABLE_2130968894_2130969684_INDEX_1 = 1;
    public static final int STYLEABLE_2130968894_2130969684_INDEX_2 = 2;
    /**
     * STYLEABLE_2130968694_2130968695_INDEX_0 and STYLEABLE_2130968694_INDEX_0 are both 0 and both
     * reach 2130968694, but each describes only the array named in it.
     */
    public static final int STYLEABLE_2130968694_2130968695_INDEX_0 = 0;
    public static final int STYLEABLE_2130968694_2130968695_INDEX_1 = 1;
    public static final int STYLEABLE_2130968694_INDEX_0 = 0;
    /**
     * The two positions of STYLEABLE_2130969270_2130969388, which holds just those two values.
     */
    public static final int STYLEABLE_2130969270_2130969388_INDEX_0 = 0;
    public static final int STYLEABLE_2130969270_2130969388_INDEX_1 = 1;
    /**
     * Covers all three positions of STYLEABLE_16843017_2130969179: 16843017, 16843264 and
     * 2130969179.
     */
    public static final int STYLEABLE_16843017_2130969179_INDEX_0 = 0;
    public static final int STYLEABLE_16843017_2130969179_INDEX_1 = 1;
    public static final int STYLEABLE_16843017_2130969179_INDEX_2 = 2;
    /**
     * STYLEABLE_2130968661_2130968664 is a run of four consecutive values, so here the position
     * equals the value minus 2130968661.
     */
    public static final int STYLEABLE_2130968661_2130968664_INDEX_0 = 0;
    public static final int STYLEABLE_2130968661_2130968664_INDEX_1 = 1;
    public static final int STYLEABLE_2130968661_2130968664_INDEX_2 = 2;
    public static final int STYLEABLE_2130968661_2130968664_INDEX_3 = 3;
    /**
     * Covers the three positions of STYLEABLE_16843296_2130969738. INDEX_1 reads 2130969737, the
     * value just below the last.
     */
    public static final int STYLEABLE_16843296_2130969738_INDEX_0 = 0;
    public static final int STYLEABLE_16843296_2130969738_INDEX_1 = 1;
    public static final int STYLEABLE_16843296_2130969738_INDEX_2 = 2;
    /**
     * STYLEABLE_16842964_2130969781 has 21 values. INDEX_17 and INDEX_18 are absent; those
     * positions hold 2130969686 and 2130969689.
     */
    public static final int STYLEABLE_16842964_2130969781_INDEX_0 = 0;
    public static final int STYLEABLE_16842964_2130969781_INDEX_1 = 1;
    public static final int STYLEABLE_16842964_2130969781_INDEX_2 = 2;
    public static final int STYLEABLE_16842964_2130969781_INDEX_3 = 3;
    public static final int STYLEABLE_16842964_2130969781_INDEX_4 = 4;
    public static final int STYLEABLE_16842964_2130969781_INDEX_5 = 5;
    public static final int STYLEABLE_16842964_2130969781_INDEX_6 = 6;
    public static final int STYLEABLE_16842964_2130969781_INDEX_7 = 7;
    public static final int STYLEABLE_16842964_2130969781_INDEX_8 = 8;
    public static final int STYLEABLE_16842964_2130969781_INDEX_9 = 9;
    public static final int STYLEABLE_16842964_2130969781_INDEX_10 = 10;
    public static final int STYLEABLE_16842964_2130969781_INDEX_11 = 11;
    public static final int STYLEABLE_16842964_2130969781_INDEX_12 = 12;
    public static final int STYLEABLE_16842964_2130969781_INDEX_13 = 13;
    public static final int STYLEABLE_16842964_2130969781_INDEX_14 = 14;
    public static final int STYLEABLE_16842964_2130969781_INDEX_15 = 15;
    public static final int STYLEABLE_16842964_2130969781_INDEX_16 = 16;
    /**
     * INDEX_19 and INDEX_20 read 2130969780 and 2130969781, the last two values of the array.
     */
    public static final int STYLEABLE_16842964_2130969781_INDEX_19 = 19;
    public static final int STYLEABLE_16842964_2130969781_INDEX_20 = 20;
    /**
     * Covers all three positions of STYLEABLE_2130968837_2130969741: 2130968837, 2130969683 and
     * 2130969741.
     */
    public static final int STYLEABLE_2130968837_2130969741_INDEX_0 = 0;
    public static final int STYLEABLE_2130968837_2130969741_INDEX_1 = 1;
    public static final int STYLEABLE_2130968837_2130969741_INDEX_2 = 2;
    /**
     * STYLEABLE_16843277_2130970023 has 10 values, and this group starts at INDEX_1. Position 0
     * (16843277) and position 5 (2130969552) have no constant.
     */
    public static final int STYLEABLE_16843277_2130970023_INDEX_1 = 1;
    public static final int STYLEABLE_16843277_2130970023_INDEX_2 = 2;
    public static final int STYLEABLE_16843277_2130970023_INDEX_3 = 3;
    public static final int STYLEABLE_16843277_2130970023_INDEX_4 = 4;
    public static final int STYLEABLE_16843277_2130970023_INDEX_6 = 6;
    public static final int STYLEABLE_16843277_2130970023_INDEX_7 = 7;
    public static final int STYLEABLE_16843277_2130970023_INDEX_8 = 8;
    public static final int STYLEABLE_16843277_2130970023_INDEX_9 = 9;
    /**
     * Covers all 10 positions of STYLEABLE_16843191_2130969276. Its first four values, 16843191 to
     * 16843194, also fill positions 1 to 4 of STYLEABLE_16842964_2130969781, so the same value has
     * a different INDEX in each array.
     */
    public static final int STYLEABLE_16843191_2130969276_INDEX_0 = 0;
    public static final int STYLEABLE_16843191_2130969276_INDEX_1 = 1;
    public static final int STYLEABLE_16843191_2130969276_INDEX_2 = 2;
    public static final int STYLEABLE_16843191_2130969276_INDEX_3 = 3;
    public static final int STYLEABLE_16843191_2130969276_INDEX_4 = 4;
    public static final int STYLEABLE_16843191_2130969276_INDEX_5 = 5;
    public static final int STYLEABLE_16843191_2130969276_INDEX_6 = 6;
    public static final int STYLEABLE_16843191_2130969276_INDEX_7 = 7;
    public static final int STYLEABLE_16843191_2130969276_INDEX_8 = 8;
    public static final int STYLEABLE_16843191_2130969276_INDEX_9 = 9;
    /**
     * The 3-value array holds 2130968745, 2130968828 and 2130969982, so 2130969982 is reached by
     * INDEX_2 here.
     */
    public static final int STYLEABLE_2130968745_2130969982_3_INDEX_0 = 0;
    public static final int STYLEABLE_2130968745_2130969982_3_INDEX_1 = 1;
    public static final int STYLEABLE_2130968745_2130969982_3_INDEX_2 = 2;
    /**
     * In the 2-value array, 2130969982 is at INDEX_1, one position earlier than in the 3-value
     * array, because 2130968828 is missing.
     */
    public static final int STYLEABLE_2130968745_2130969982_2_INDEX_0 = 0;
    public static final int STYLEABLE_2130968745_2130969982_2_INDEX_1 = 1;
    /**
     * The two positions of STYLEABLE_2130969686_2130969689. The same two values appear as a
     * consecutive pair inside many larger arrays.
     */
    public static final int STYLEABLE_2130969686_2130969689_INDEX_0 = 0;
    public static final int STYLEABLE_2130969686_2130969689_INDEX_1 = 1;
    /**
     * STYLEABLE_16843958_2130969386 and STYLEABLE_16842804_2130969386 differ only at position 0.
     * Both hold 16844159 at position 1 and 2130969386 at position 2.
     */
    public static final int STYLEABLE_16843958_2130969386_INDEX_0 = 0;
    public static final int STYLEABLE_16843958_2130969386_INDEX_1 = 1;
    public static final int STYLEABLE_16843958_2130969386_INDEX_2 = 2;
    public static final int STYLEABLE_16842804_2130969386_INDEX_0 = 0;
    public static final int STYLEABLE_16842804_2130969386_INDEX_1 = 1;
    public static final int STYLEABLE_16842804_2130969386_INDEX_2 = 2;
    /**
     * Covers all five positions of STYLEABLE_2130969408_2130969922. INDEX_2 reads 2130969546.
     */
    public static final int STYLEABLE_2130969408_2130969922_INDEX_0 = 0;
    public static final int STYLEABLE_2130969408_2130969922_INDEX_1 = 1;
    public static final int STYLEABLE_2130969408_2130969922_INDEX_2 = 2;
    public static final int STYLEABLE_2130969408_2130969922_INDEX_3 = 3;
    public static final int STYLEABLE_2130969408_2130969922_INDEX_4 = 4;
    /**
     * STYLEABLE_16842931_2130969945 has 35 values. INDEX_28 and INDEX_29 are absent, and those
     * positions hold 2130969686 and 2130969689.
     */
    public static final int STYLEABLE_16842931_2130969945_INDEX_0 = 0;
    public static final int STYLEABLE_16842931_2130969945_INDEX_1 = 1;
    public static final int STYLEABLE_16842931_2130969945_INDEX_2 = 2;
    public static final int STYLEABLE_16842931_2130969945_INDEX_3 = 3;
    public static final int STYLEABLE_16842931_2130969945_INDEX_4 = 4;
    public static final int STYLEABLE_16842931_2130969945_INDEX_5 = 5;
    public static final int STYLEABLE_16842931_2130969945_INDEX_6 = 6;
    public static final int STYLEABLE_16842931_2130969945_INDEX_7 = 7;
    public static final int STYLEABLE_16842931_2130969945_INDEX_8 = 8;
    public static final int STYLEABLE_16842931_2130969945_INDEX_9 = 9;
    public static final int STYLEABLE_16842931_2130969945_INDEX_10 = 10;
    public static final int STYLEABLE_16842931_2130969945_INDEX_11 = 11;
    public static final int STYLEABLE_16842931_2130969945_INDEX_12 = 12;
    public static final int STYLEABLE_16842931_2130969945_INDEX_13 = 13;
    public static final int STYLEABLE_16842931_2130969945_INDEX_14 = 14;
    public static final int STYLEABLE_16842931_2130969945_INDEX_15 = 15;
    public static final int STYLEABLE_16842931_2130969945_INDEX_16 = 16;
    public static final int STYLEABLE_16842931_2130969945_INDEX_17 = 17;
    public static final int STYLEABLE_16842931_2130969945_INDEX_18 = 18;
    public static final int STYLEABLE_16842931_2130969945_INDEX_19 = 19;
    public static final int STYLEABLE_16842931_2130969945_INDEX_20 = 20;
    public static final int STYLEABLE_16842931_2130969945_INDEX_21 = 21;
    public static final int STYLEABLE_16842931_2130969945_INDEX_22 = 22;
    public static final int STYLEABLE_16842931_2130969945_INDEX_23 = 23;
    public static final int STYLEABLE_16842931_2130969945_INDEX_24 = 24;
    public static final int STYLEABLE_16842931_2130969945_INDEX_25 = 25;
    public static final int STYLEABLE_16842931_2130969945_INDEX_26 = 26;
    public static final int STYLEABLE_16842931_2130969945_INDEX_27 = 27;
    /**
     * After the gap, INDEX_30 to INDEX_34 read 2130969783 through 2130969786 and then the last
     * value, 2130969945.
     */
    public static final int STYLEABLE_16842931_2130969945_INDEX_30 = 30;
    public static final int STYLEABLE_16842931_2130969945_INDEX_31 = 31;
    public static final int STYLEABLE_16842931_2130969945_INDEX_32 = 32;
    public static final int STYLEABLE_16842931_2130969945_INDEX_33 = 33;
    public static final int STYLEABLE_16842931_2130969945_INDEX_34 = 34;
    /**
     * Each of these three one-value arrays has only position 0.
     */
    public static final int STYLEABLE_2130969451_INDEX_0 = 0;
    public static final int STYLEABLE_2130969245_INDEX_0 = 0;
    public static final int STYLEABLE_2130968701_INDEX_0 = 0;
    /**
     * STYLEABLE_2130968986_2130968996 skips 2130968991, so from position 5 on the position is one
     * less than the value minus 2130968986. For example, 2130968992 minus 2130968986 is 6, but the
     * value sits at INDEX_5.
     */
    public static final int STYLEABLE_2130968986_2130968996_INDEX_0 = 0;
    public static final int STYLEABLE_2130968986_2130968996_INDEX_1 = 1;
    public static final int STYLEABLE_2130968986_2130968996_INDEX_2 = 2;
    public static final int STYLEABLE_2130968986_2130968996_INDEX_3 = 3;
    public static final int STYLEABLE_2130968986_2130968996_INDEX_4 = 4;
    public static final int STYLEABLE_2130968986_2130968996_INDEX_5 = 5;
    public static final int STYLEABLE_2130968986_2130968996_INDEX_6 = 6;
    public static final int STYLEABLE_2130968986_2130968996_INDEX_7 = 7;
    public static final int STYLEABLE_2130968986_2130968996_INDEX_8 = 8;
    public static final int STYLEABLE_2130968986_2130968996_INDEX_9 = 9;
    /**
     * Covers all 8 positions of STYLEABLE_16843039_2130969461. INDEX_6 reads 2130969069 and
     * INDEX_7 reads the last value.
     */
    public static final int STYLEABLE_16843039_2130969461_INDEX_0 = 0;
    public static final int STYLEABLE_16843039_2130969461_INDEX_1 = 1;
    public static final int STYLEABLE_16843039_2130969461_INDEX_2 = 2;
    public static final int STYLEABLE_16843039_2130969461_INDEX_3 = 3;
    public static final int STYLEABLE_16843039_2130969461_INDEX_4 = 4;
    public static final int STYLEABLE_16843039_2130969461_INDEX_5 = 5;
    public static final int STYLEABLE_16843039_2130969461_INDEX_6 = 6;
    public static final int STYLEABLE_16843039_2130969461_INDEX_7 = 7;
    /**
     * STYLEABLE_2130969802_2130969829 has 26 values. Positions 0 to 21 hold 2130969802 to
     * 2130969823 in order, then the run skips 2130969824 and 2130969826, so INDEX_22 reads
     * 2130969825 and INDEX_23 reads 2130969827.
     */
    public static final int STYLEABLE_2130969802_2130969829_INDEX_0 = 0;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_1 = 1;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_2 = 2;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_3 = 3;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_4 = 4;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_5 = 5;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_6 = 6;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_7 = 7;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_8 = 8;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_9 = 9;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_10 = 10;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_11 = 11;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_12 = 12;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_13 = 13;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_14 = 14;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_15 = 15;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_16 = 16;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_17 = 17;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_18 = 18;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_19 = 19;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_20 = 20;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_21 = 21;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_22 = 22;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_23 = 23;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_24 = 24;
    public static final int STYLEABLE_2130969802_2130969829_INDEX_25 = 25;
    /**
     * STYLEABLE_16842901_2130969889 has 16 values. Its constants cover 0 to 10, 12 and 14, so
     * 16844165 at position 11, 2130969170 at position 13 and the last value at position 15 have
     * none.
     */
    public static final int STYLEABLE_16842901_2130969889_INDEX_0 = 0;
    public static final int STYLEABLE_16842901_2130969889_INDEX_1 = 1;
    public static final int STYLEABLE_16842901_2130969889_INDEX_2 = 2;
    public static final int STYLEABLE_16842901_2130969889_INDEX_3 = 3;
    public static final int STYLEABLE_16842901_2130969889_INDEX_4 = 4;
    public static final int STYLEABLE_16842901_2130969889_INDEX_5 = 5;
    public static final int STYLEABLE_16842901_2130969889_INDEX_6 = 6;
    public static final int STYLEABLE_16842901_2130969889_INDEX_7 = 7;
    public static final int STYLEABLE_16842901_2130969889_INDEX_8 = 8;
    public static final int STYLEABLE_16842901_2130969889_INDEX_9 = 9;
    public static final int STYLEABLE_16842901_2130969889_INDEX_10 = 10;
    /**
     * INDEX_12 reads 2130969161 and INDEX_14 reads 2130969834.
     */
    public static final int STYLEABLE_16842901_2130969889_INDEX_12 = 12;
    public static final int STYLEABLE_16842901_2130969889_INDEX_14 = 14;
    /**
     * Position 0 of the one-value STYLEABLE_2130969884.
     */
    public static final int STYLEABLE_2130969884_INDEX_0 = 0;
    /**
     * STYLEABLE_16842766_2130969795 has 67 values, the most of any array with constants. INDEX_57
     * and INDEX_58 are absent, and those positions hold 2130969686 and 2130969689, the same pair
     * left without constants in STYLEABLE_16842931_2130969945 and STYLEABLE_16842964_2130969781.
     */
    public static final int STYLEABLE_16842766_2130969795_INDEX_0 = 0;
    public static final int STYLEABLE_16842766_2130969795_INDEX_1 = 1;
    public static final int STYLEABLE_16842766_2130969795_INDEX_2 = 2;
    public static final int STYLEABLE_16842766_2130969795_INDEX_3 = 3;
    public static final int STYLEABLE_16842766_2130969795_INDEX_4 = 4;
    public static final int STYLEABLE_16842766_2130969795_INDEX_5 = 5;
    public static final int STYLEABLE_16842766_2130969795_INDEX_6 = 6;
    public static final int STYLEABLE_16842766_2130969795_INDEX_7 = 7;
    public static final int STYLEABLE_16842766_2130969795_INDEX_8 = 8;
    public static final int STYLEABLE_16842766_2130969795_INDEX_9 = 9;
    public static final int STYLEABLE_16842766_2130969795_INDEX_10 = 10;
    public static final int STYLEABLE_16842766_2130969795_INDEX_11 = 11;
    public static final int STYLEABLE_16842766_2130969795_INDEX_12 = 12;
    public static final int STYLEABLE_16842766_2130969795_INDEX_13 = 13;
    public static final int STYLEABLE_16842766_2130969795_INDEX_14 = 14;
    public static final int STYLEABLE_16842766_2130969795_INDEX_15 = 15;
    public static final int STYLEABLE_16842766_2130969795_INDEX_16 = 16;
    public static final int STYLEABLE_16842766_2130969795_INDEX_17 = 17;
    public static final int STYLEABLE_16842766_2130969795_INDEX_18 = 18;
    public static final int STYLEABLE_16842766_2130969795_INDEX_19 = 19;
    public static final int STYLEABLE_16842766_2130969795_INDEX_20 = 20;
    public static final int STYLEABLE_16842766_2130969795_INDEX_21 = 21;
    public static final int STYLEABLE_16842766_2130969795_INDEX_22 = 22;
    public static final int STYLEABLE_16842766_2130969795_INDEX_23 = 23;
    public static final int STYLEABLE_16842766_2130969795_INDEX_24 = 24;
    public static final int STYLEABLE_16842766_2130969795_INDEX_25 = 25;
    public static final int STYLEABLE_16842766_2130969795_INDEX_26 = 26;
    public static final int STYLEABLE_16842766_2130969795_INDEX_27 = 27;
    public static final int STYLEABLE_16842766_2130969795_INDEX_28 = 28;
    public static final int STYLEABLE_16842766_2130969795_INDEX_29 = 29;
    public static final int STYLEABLE_16842766_2130969795_INDEX_30 = 30;
    public static final int STYLEABLE_16842766_2130969795_INDEX_31 = 31;
    public static final int STYLEABLE_16842766_2130969795_INDEX_32 = 32;
    public static final int STYLEABLE_16842766_2130969795_INDEX_33 = 33;
    public static final int STYLEABLE_16842766_2130969795_INDEX_34 = 34;
    public static final int STYLEABLE_16842766_2130969795_INDEX_35 = 35;
    public static final int STYLEABLE_16842766_2130969795_INDEX_36 = 36;
    public static final int STYLEABLE_16842766_2130969795_INDEX_37 = 37;
    public static final int STYLEABLE_16842766_2130969795_INDEX_38 = 38;
    public static final int STYLEABLE_16842766_2130969795_INDEX_39 = 39;
    public static final int STYLEABLE_16842766_2130969795_INDEX_40 = 40;
    public static final int STYLEABLE_16842766_2130969795_INDEX_41 = 41;
    public static final int STYLEABLE_16842766_2130969795_INDEX_42 = 42;
    public static final int STYLEABLE_16842766_2130969795_INDEX_43 = 43;
    public static final int STYLEABLE_16842766_2130969795_INDEX_44 = 44;
    public static final int STYLEABLE_16842766_2130969795_INDEX_45 = 45;
    public static final int STYLEABLE_16842766_2130969795_INDEX_46 = 46;
    public static final int STYLEABLE_16842766_2130969795_INDEX_47 = 47;
    public static final int STYLEABLE_16842766_2130969795_INDEX_48 = 48;
    public static final int STYLEABLE_16842766_2130969795_INDEX_49 = 49;
    public static final int STYLEABLE_16842766_2130969795_INDEX_50 = 50;
    public static final int STYLEABLE_16842766_2130969795_INDEX_51 = 51;
    public static final int STYLEABLE_16842766_2130969795_INDEX_52 = 52;
    public static final int STYLEABLE_16842766_2130969795_INDEX_53 = 53;
    public static final int STYLEABLE_16842766_2130969795_INDEX_54 = 54;
    public static final int STYLEABLE_16842766_2130969795_INDEX_55 = 55;
    public static final int STYLEABLE_16842766_2130969795_INDEX_56 = 56;
    /**
     * After the gap, INDEX_59 reads 2130969765 and INDEX_66 reads 2130969795, the last value.
     */
    public static final int STYLEABLE_16842766_2130969795_INDEX_59 = 59;
    public static final int STYLEABLE_16842766_2130969795_INDEX_60 = 60;
    public static final int STYLEABLE_16842766_2130969795_INDEX_61 = 61;
    public static final int STYLEABLE_16842766_2130969795_INDEX_62 = 62;
    public static final int STYLEABLE_16842766_2130969795_INDEX_63 = 63;
    public static final int STYLEABLE_16842766_2130969795_INDEX_64 = 64;
    public static final int STYLEABLE_16842766_2130969795_INDEX_65 = 65;
    public static final int STYLEABLE_16842766_2130969795_INDEX_66 = 66;
    /**
     * Covers all three positions of STYLEABLE_16842804_2130969082: 16842804, 2130969081 and
     * 2130969082.
     */
    public static final int STYLEABLE_16842804_2130969082_INDEX_0 = 0;
    public static final int STYLEABLE_16842804_2130969082_INDEX_1 = 1;
    public static final int STYLEABLE_16842804_2130969082_INDEX_2 = 2;

    static {
        // The static initializer runs once, when the class is initialized, and gives each
        // blank-final array its only assignment. This first array holds 29 values, from 2130968659
        // at position 0 to 2130969935 at position 28, with 2130969069 at position 12.
        STYLEABLE_2130968659_2130969935_29 = new int[]{
                2130968659,
                2130968666,
                2130968667,
                2130968968,
                2130968969,
                2130968970,
                2130968971,
                2130968972,
                2130968973,
                2130969013,
                2130969034,
                2130969035,
                2130969069,
                2130969193,
                2130969200,
                2130969210,
                2130969211,
                2130969215,
                2130969236,
                2130969259,
                2130969407,
                2130969547,
                2130969607,
                2130969616,
                2130969617,
                2130969788,
                2130969792,
                2130969921,
                2130969935
        };
        // The single values 16842931 and 16843071 each get their own array, although each also
        // opens larger arrays.
        STYLEABLE_16842931 = new int[]{
                16842931
        };
        STYLEABLE_16843071 = new int[]{
                16843071
        };
        // new int[0] gives a real, empty array, so length is 0 and nothing can be indexed.
        STYLEABLE_EMPTY = new int[0];
        // Six values. The first two match positions 0 and 1 of the 29-value array, and 2130968904
        // appears only here of the two.
        STYLEABLE_2130968659_2130969935_6 = new int[]{
                2130968659,
                2130968666,
                2130968904,
                2130969193,
                2130969792,
                2130969935
        };
        STYLEABLE_2130969092_2130969244 = new int[]{
                2130969092,
                2130969244
        };
        // Eight values: 16842994 followed by seven larger values, ending in 2130969739.
        STYLEABLE_16842994_2130969739 = new int[]{
                16842994,
                2130968740,
                2130968741,
                2130969395,
                2130969396,
                2130969543,
                2130969725,
                2130969739
        };
        // Six values. STYLEABLE_16843036_16843533_COPY is filled with this same list further down.
        STYLEABLE_16843036_16843533 = new int[]{
                16843036,
                16843156,
                16843157,
                16843158,
                16843532,
                16843533
        };
        STYLEABLE_16842960_16843161 = new int[]{
                16842960,
                16843161
        };
        // Four values. The last three, 16843849 to 16843851, are consecutive.
        STYLEABLE_16843161_16843851 = new int[]{
                16843161,
                16843849,
                16843850,
                16843851
        };
        // Eight values, matching STYLEABLE_16842964_2130969777_INDEX_0 to INDEX_7 one for one.
        STYLEABLE_16842964_2130969777 = new int[]{
                16842964,
                16843919,
                16844096,
                2130969069,
                2130969093,
                2130969383,
                2130969384,
                2130969777
        };
        // Four values that skip 2130969773, so 2130969774 sits at position 2 and 2130969775 at
        // position 3.
        STYLEABLE_2130969771_2130969775 = new int[]{
                2130969771,
                2130969772,
                2130969774,
                2130969775
        };
        STYLEABLE_2130969373_2130969375 = new int[]{
                2130969373,
                2130969374,
                2130969375
        };
        // Four values. Position 0 holds 16843033, and positions 2 and 3 hold the consecutive
        // 2130969919 and 2130969920.
        STYLEABLE_16843033_2130969920 = new int[]{
                16843033,
                2130969762,
                2130969919,
                2130969920
        };
        // Four values. 16843074 is also position 2 of STYLEABLE_16843044_2130969959.
        STYLEABLE_16843074_2130969916 = new int[]{
                16843074,
                2130969914,
                2130969915,
                2130969916
        };
        // Seven values. Positions 1 to 4 hold the run 16843117 to 16843120.
        STYLEABLE_16842804_16843667 = new int[]{
                16842804,
                16843117,
                16843118,
                16843119,
                16843120,
                16843666,
                16843667
        };
        // Twenty-two values. 16842804 is position 0 in six arrays in this class, and this one also
        // shares 2130969161, 2130969170, 2130969834 and 2130969889 with
        // STYLEABLE_16842901_2130969889.
        STYLEABLE_16842804_2130969889 = new int[]{
                16842804,
                2130968650,
                2130968651,
                2130968652,
                2130968653,
                2130968654,
                2130969050,
                2130969051,
                2130969052,
                2130969053,
                2130969055,
                2130969056,
                2130969057,
                2130969058,
                2130969073,
                2130969127,
                2130969161,
                2130969170,
                2130969289,
                2130969386,
                2130969834,
                2130969889
        };
        // The 127-value array. Position 0 is 16842839 and position 1 is 16842926; every later
        // value is at least 2130968579.
        STYLEABLE_16842839_2130970019 = new int[]{
                16842839,
                16842926,
                2130968579,
                2130968580,
                2130968581,
                2130968582,
                2130968583,
                2130968584,
                2130968585,
                2130968586,
                2130968587,
                2130968588,
                2130968589,
                2130968590,
                2130968591,
                2130968593,
                2130968594,
                2130968595,
                2130968596,
                2130968597,
                2130968598,
                2130968599,
                2130968600,
                2130968601,
                2130968602,
                2130968603,
                2130968604,
                2130968605,
                2130968606,
                2130968607,
                2130968608,
                2130968609,
                2130968610,
                2130968611,
                2130968619,
                2130968625,
                2130968626,
                2130968627,
                2130968628,
                2130968649,
                2130968709,
                2130968733,
                2130968734,
                2130968735,
                2130968736,
                2130968737,
                2130968743,
                2130968744,
                2130968836,
                2130968846,
                2130968917,
                2130968918,
                2130968919,
                2130968921,
                2130968922,
                2130968923,
                2130968924,
                2130968941,
                2130968943,
                2130968954,
                2130968983,
                2130969031,
                2130969032,
                2130969033,
                2130969040,
                2130969045,
                2130969062,
                2130969063,
                2130969066,
                2130969067,
                2130969068,
                2130969210,
                2130969228,
                2130969391,
                2130969392,
                2130969393,
                2130969394,
                2130969397,
                2130969398,
                2130969399,
                2130969400,
                2130969401,
                2130969402,
                2130969403,
                2130969404,
                2130969405,
                2130969580,
                2130969581,
                2130969582,
                2130969606,
                2130969608,
                2130969624,
                2130969627,
                2130969628,
                2130969629,
                2130969676,
                2130969677,
                2130969678,
                2130969679,
                2130969754,
                2130969755,
                2130969800,
                2130969857,
                2130969859,
                2130969860,
                2130969861,
                2130969863,
                2130969864,
                2130969865,
                2130969866,
                2130969877,
                2130969878,
                2130969937,
                2130969938,
                2130969941,
                2130969942,
                2130969989,
                2130970010,
                2130970011,
                2130970012,
                2130970013,
                2130970014,
                2130970015,
                2130970016,
                2130970017,
                2130970018,
                2130970019
        };
        // Twelve values, read through STYLEABLE_2130968660_2130969988_INDEX_0 to INDEX_11.
        STYLEABLE_2130968660_2130969988 = new int[]{
                2130968660,
                2130968670,
                2130968671,
                2130968673,
                2130968674,
                2130968675,
                2130969212,
                2130969213,
                2130969463,
                2130969553,
                2130969987,
                2130969988
        };
        // Nine values, from 16843065 up to 2130969957.
        STYLEABLE_16843065_2130969957 = new int[]{
                16843065,
                2130969198,
                2130969237,
                2130969490,
                2130969715,
                2130969717,
                2130969952,
                2130969955,
                2130969957
        };
        // Twelve values. 2130968668 at position 0 is also position 0 of
        // STYLEABLE_2130968668_2130969486 and the last value of STYLEABLE_16842804_2130968668.
        STYLEABLE_2130968668_2130969575 = new int[]{
                2130968668,
                2130969069,
                2130969111,
                2130969112,
                2130969113,
                2130969114,
                2130969115,
                2130969201,
                2130969546,
                2130969572,
                2130969574,
                2130969575
        };
        STYLEABLE_16843072_2130969253 = new int[]{
                16843072,
                2130969253
        };
        // Twenty-two values. Positions 13 to 19 hold the same seven values, in the same order, as
        // STYLEABLE_2130969413_2130969578 holds at positions 0 to 6.
        STYLEABLE_16843039_2130969689 = new int[]{
                16843039,
                16843040,
                16843840,
                2130968668,
                2130968696,
                2130968697,
                2130968698,
                2130968699,
                2130968700,
                2130968702,
                2130968703,
                2130968704,
                2130969186,
                2130969413,
                2130969414,
                2130969415,
                2130969572,
                2130969574,
                2130969575,
                2130969578,
                2130969686,
                2130969689
        };
        // A one-value array holding 2130968631.
        STYLEABLE_2130968631 = new int[]{
                2130968631
        };
        // Thirteen values. Of the run 2130968974 to 2130968980 it skips 2130968976 and 2130968979,
        // which STYLEABLE_2130968974_2130969781 holds.
        STYLEABLE_16843071_2130968980 = new int[]{
                16843071,
                16843072,
                2130968758,
                2130968759,
                2130968760,
                2130968763,
                2130968764,
                2130968776,
                2130968974,
                2130968975,
                2130968977,
                2130968978,
                2130968980
        };
        // Forty-two values. Positions 37 and 38 hold 2130969686 and 2130969689; the group of
        // constants covers 37 but not 38.
        STYLEABLE_16842804_2130969894 = new int[]{
                16842804,
                16842901,
                16842904,
                16842923,
                16843039,
                16843087,
                16843237,
                2130968839,
                2130968840,
                2130968844,
                2130968845,
                2130968848,
                2130968849,
                2130968850,
                2130968853,
                2130968854,
                2130968855,
                2130968856,
                2130968857,
                2130968858,
                2130968859,
                2130968864,
                2130968865,
                2130968866,
                2130968868,
                2130968897,
                2130968898,
                2130968899,
                2130968900,
                2130968901,
                2130968902,
                2130968903,
                2130969083,
                2130969199,
                2130969216,
                2130969220,
                2130969646,
                2130969686,
                2130969689,
                2130969722,
                2130969879,
                2130969894
        };
        // Seven values. Positions 1 to 3 hold the consecutive 2130968860 to 2130968862.
        STYLEABLE_2130968838_2130969741 = new int[]{
                2130968838,
                2130968860,
                2130968861,
                2130968862,
                2130969683,
                2130969740,
                2130969741
        };
        // Three values. It skips 2130969239 and 2130969241, so 2130969242 is at position 2.
        STYLEABLE_2130969238_2130969242 = new int[]{
                2130969238,
                2130969240,
                2130969242
        };
        STYLEABLE_2130968893_2130968896 = new int[]{
                2130968893,
                2130968896
        };
        // Three values, with 2130969451 at position 1.
        STYLEABLE_2130968894_2130969684 = new int[]{
                2130968894,
                2130969451,
                2130969684
        };
        // Twenty-three values, from 2130968908 to 2130969936. Positions 4 to 11 hold the run
        // 2130969095 to 2130969102.
        STYLEABLE_2130968908_2130969936 = new int[]{
                2130968908,
                2130968909,
                2130968910,
                2130968981,
                2130969095,
                2130969096,
                2130969097,
                2130969098,
                2130969099,
                2130969100,
                2130969101,
                2130969102,
                2130969110,
                2130969178,
                2130969467,
                2130969666,
                2130969668,
                2130969778,
                2130969921,
                2130969923,
                2130969924,
                2130969932,
                2130969936
        };
        STYLEABLE_2130969303_2130969304 = new int[]{
                2130969303,
                2130969304
        };
        // Five values. 16843173 at position 0 also starts STYLEABLE_16843173_16844052 and is
        // position 2 of STYLEABLE_16843093_2130969686.
        STYLEABLE_16843173_2130969285 = new int[]{
                16843173,
                16843551,
                16844359,
                2130968632,
                2130969285
        };
        // Four values: 16843015, then 2130968738, 2130968745 and 2130968746.
        STYLEABLE_16843015_2130968746 = new int[]{
                16843015,
                2130968738,
                2130968745,
                2130968746
        };
        // 124 values. 16842948 at position 0 and 16842960 at position 1 match the 122-value array
        // at 1192, but the two lists diverge further on, so the same value can sit at a different
        // position in each.
        STYLEABLE_16842948_2130969994 = new int[]{
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130968636,
                2130968637,
                2130968691,
                2130968692,
                2130968693,
                2130968832,
                2130968963,
                2130968964,
                2130969049,
                2130969141,
                2130969142,
                2130969143,
                2130969144,
                2130969145,
                2130969146,
                2130969147,
                2130969148,
                2130969149,
                2130969150,
                2130969151,
                2130969152,
                2130969153,
                2130969155,
                2130969156,
                2130969157,
                2130969158,
                2130969159,
                2130969189,
                2130969305,
                2130969306,
                2130969307,
                2130969308,
                2130969309,
                2130969310,
                2130969311,
                2130969312,
                2130969313,
                2130969314,
                2130969315,
                2130969316,
                2130969317,
                2130969318,
                2130969319,
                2130969320,
                2130969321,
                2130969322,
                2130969323,
                2130969324,
                2130969325,
                2130969326,
                2130969327,
                2130969328,
                2130969329,
                2130969330,
                2130969331,
                2130969332,
                2130969333,
                2130969334,
                2130969335,
                2130969336,
                2130969337,
                2130969338,
                2130969339,
                2130969340,
                2130969341,
                2130969342,
                2130969343,
                2130969344,
                2130969345,
                2130969346,
                2130969347,
                2130969348,
                2130969349,
                2130969350,
                2130969352,
                2130969353,
                2130969357,
                2130969358,
                2130969359,
                2130969360,
                2130969361,
                2130969362,
                2130969363,
                2130969366,
                2130969377,
                2130969525,
                2130969526,
                2130969589,
                2130969596,
                2130969604,
                2130969618,
                2130969619,
                2130969620,
                2130969960,
                2130969962,
                2130969964,
                2130969994
        };
        // 115 values. Position 1 here is 16842965, while STYLEABLE_16842948_2130969994 has
        // 16842960 at position 1.
        STYLEABLE_16842948_2130969377 = new int[]{
                16842948,
                16842965,
                16842966,
                16842967,
                16842968,
                16842969,
                16842972,
                16842996,
                16842997,
                16842998,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843699,
                16843700,
                16843701,
                16843702,
                16843840,
                16844091,
                16844092,
                2130968691,
                2130968692,
                2130968693,
                2130968832,
                2130968875,
                2130968876,
                2130968877,
                2130968878,
                2130968879,
                2130968960,
                2130968963,
                2130968964,
                2130969141,
                2130969142,
                2130969143,
                2130969144,
                2130969145,
                2130969146,
                2130969147,
                2130969148,
                2130969149,
                2130969150,
                2130969151,
                2130969152,
                2130969153,
                2130969155,
                2130969156,
                2130969157,
                2130969158,
                2130969159,
                2130969189,
                2130969296,
                2130969305,
                2130969306,
                2130969307,
                2130969308,
                2130969309,
                2130969310,
                2130969311,
                2130969312,
                2130969313,
                2130969314,
                2130969315,
                2130969316,
                2130969317,
                2130969318,
                2130969319,
                2130969320,
                2130969321,
                2130969322,
                2130969323,
                2130969324,
                2130969325,
                2130969326,
                2130969327,
                2130969328,
                2130969329,
                2130969330,
                2130969331,
                2130969332,
                2130969333,
                2130969334,
                2130969335,
                2130969336,
                2130969337,
                2130969338,
                2130969339,
                2130969340,
                2130969341,
                2130969342,
                2130969343,
                2130969344,
                2130969345,
                2130969346,
                2130969347,
                2130969348,
                2130969349,
                2130969350,
                2130969352,
                2130969353,
                2130969357,
                2130969358,
                2130969359,
                2130969360,
                2130969361,
                2130969362,
                2130969363,
                2130969366,
                2130969371,
                2130969377
        };
        STYLEABLE_2130968966_2130969600 = new int[]{
                2130968966,
                2130969600
        };
        // 122 values. Compared with the 124-value array at 945, this one skips 2130969323 and
        // 2130969346 from the long run that starts at 2130969305.
        STYLEABLE_16842948_2130969964 = new int[]{
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843189,
                16843190,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130968636,
                2130968637,
                2130968691,
                2130968692,
                2130968693,
                2130968832,
                2130968959,
                2130968963,
                2130968964,
                2130969030,
                2130969049,
                2130969141,
                2130969142,
                2130969143,
                2130969144,
                2130969145,
                2130969146,
                2130969147,
                2130969148,
                2130969149,
                2130969150,
                2130969151,
                2130969152,
                2130969153,
                2130969155,
                2130969156,
                2130969157,
                2130969158,
                2130969159,
                2130969189,
                2130969305,
                2130969306,
                2130969307,
                2130969308,
                2130969309,
                2130969310,
                2130969311,
                2130969312,
                2130969313,
                2130969314,
                2130969315,
                2130969316,
                2130969317,
                2130969318,
                2130969319,
                2130969320,
                2130969321,
                2130969322,
                2130969324,
                2130969325,
                2130969326,
                2130969327,
                2130969328,
                2130969329,
                2130969330,
                2130969331,
                2130969332,
                2130969333,
                2130969334,
                2130969335,
                2130969336,
                2130969337,
                2130969338,
                2130969339,
                2130969340,
                2130969341,
                2130969342,
                2130969343,
                2130969344,
                2130969345,
                2130969347,
                2130969348,
                2130969349,
                2130969350,
                2130969352,
                2130969353,
                2130969357,
                2130969358,
                2130969359,
                2130969360,
                2130969361,
                2130969362,
                2130969363,
                2130969366,
                2130969377,
                2130969525,
                2130969526,
                2130969589,
                2130969596,
                2130969604,
                2130969620,
                2130969962,
                2130969964
        };
        STYLEABLE_2130969284_2130969776 = new int[]{
                2130969284,
                2130969776
        };
        // Seven values. Positions 1 to 3 hold the run 2130969300 to 2130969302.
        STYLEABLE_16842931_2130969365 = new int[]{
                16842931,
                2130969300,
                2130969301,
                2130969302,
                2130969351,
                2130969364,
                2130969365
        };
        // Eleven values. Positions 1 to 6 run from 2130969007 to 2130969012, then 2130969013 is
        // skipped, so 2130969014 is at position 7.
        STYLEABLE_2130968647_2130969488 = new int[]{
                2130968647,
                2130969007,
                2130969008,
                2130969009,
                2130969010,
                2130969011,
                2130969012,
                2130969014,
                2130969015,
                2130969016,
                2130969488
        };
        STYLEABLE_2130968645_2130969902 = new int[]{
                2130968645,
                2130968646,
                2130968676,
                2130968916,
                2130969054,
                2130969184,
                2130969753,
                2130969902
        };
        // A one-value array holding 2130969069.
        STYLEABLE_2130969069 = new int[]{
                2130969069
        };
        // Six values. 2130969069 is at position 1 here.
        STYLEABLE_2130968907_2130969735 = new int[]{
                2130968907,
                2130969069,
                2130969103,
                2130969199,
                2130969722,
                2130969735
        };
        STYLEABLE_2130968694_2130968695 = new int[]{
                2130968694,
                2130968695
        };
        // Seventeen values. 2130969686 and 2130969689 sit at positions 13 and 14.
        STYLEABLE_16842766_2130969981 = new int[]{
                16842766,
                2130968668,
                2130968669,
                2130968708,
                2130969069,
                2130969083,
                2130969116,
                2130969117,
                2130969199,
                2130969214,
                2130969465,
                2130969614,
                2130969646,
                2130969686,
                2130969689,
                2130969722,
                2130969981
        };
        STYLEABLE_2130968694 = new int[]{
                2130968694
        };
        STYLEABLE_2130969270_2130969388 = new int[]{
                2130969270,
                2130969388
        };
        // Seven consecutive values, 2130969162 to 2130969168, so the position equals the value
        // minus 2130969162.
        STYLEABLE_2130969162_2130969168 = new int[]{
                2130969162,
                2130969163,
                2130969164,
                2130969165,
                2130969166,
                2130969167,
                2130969168
        };
        // Ten values: five starting at 16844082, then five starting at 2130969160.
        STYLEABLE_16844082_2130969969 = new int[]{
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130969160,
                2130969169,
                2130969170,
                2130969171,
                2130969969
        };
        STYLEABLE_16843017_2130969179 = new int[]{
                16843017,
                16843264,
                2130969179
        };
        // Three values. 16842960 sits between the first and last.
        STYLEABLE_16842755_16842961_3 = new int[]{
                16842755,
                16842960,
                16842961
        };
        // Two values, 16842755 and 16842961, without the middle value of the 3-length array.
        STYLEABLE_16842755_16842961_2 = new int[]{
                16842755,
                16842961
        };
        // Twelve values. The last four, 16844048 to 16844051, are consecutive.
        STYLEABLE_16843165_16844051 = new int[]{
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };
        STYLEABLE_16843173_16844052 = new int[]{
                16843173,
                16844052
        };
        // Fourteen values, from 2130968634 to 2130970002. Positions 5 to 8 hold 2130969229 to
        // 2130969232.
        STYLEABLE_2130968634_2130970002 = new int[]{
                2130968634,
                2130968705,
                2130968731,
                2130968982,
                2130969004,
                2130969229,
                2130969230,
                2130969231,
                2130969232,
                2130969570,
                2130969660,
                2130969661,
                2130969662,
                2130970002
        };
        // Seven values. 2130969578 is at position 6 here, but at position 19 of
        // STYLEABLE_16843039_2130969689.
        STYLEABLE_2130969413_2130969578 = new int[]{
                2130969413,
                2130969414,
                2130969415,
                2130969572,
                2130969574,
                2130969575,
                2130969578
        };
        // Nineteen values. Positions 1 to 11 hold exactly the first 11 values of
        // STYLEABLE_16843552_2130969960, one position later than in that array.
        STYLEABLE_16843551_2130969964 = new int[]{
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130969006,
                2130969182,
                2130969525,
                2130969527,
                2130969960,
                2130969962,
                2130969964
        };
        // Twenty-one values. The first 16 match those of the array at 1529, and positions 16 to 20
        // hold 2130970004 to 2130970008.
        STYLEABLE_16843551_2130970008 = new int[]{
                16843551,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130969006,
                2130969182,
                2130969525,
                2130969527,
                2130969962,
                2130969964,
                2130970004,
                2130970005,
                2130970006,
                2130970007,
                2130970008
        };
        // Twelve values. Positions 7 to 9 hold 2130969592 to 2130969594.
        STYLEABLE_2130969006_2130969962 = new int[]{
                2130969006,
                2130969049,
                2130969182,
                2130969282,
                2130969527,
                2130969589,
                2130969591,
                2130969592,
                2130969593,
                2130969594,
                2130969742,
                2130969962
        };
        // Twenty-one values, with the same first 16 as the array at 1492. Positions 16 to 20 hold
        // 2130970003 to 2130970007, one lower each than the array at 1492.
        STYLEABLE_16843551_2130970007 = new int[]{
                16843551,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130969006,
                2130969182,
                2130969525,
                2130969527,
                2130969962,
                2130969964,
                2130970003,
                2130970004,
                2130970005,
                2130970006,
                2130970007
        };
        // Thirteen values. The last three, 2130969991 to 2130969993, are consecutive.
        STYLEABLE_2130969182_2130969993 = new int[]{
                2130969182,
                2130969527,
                2130969528,
                2130969529,
                2130969555,
                2130969557,
                2130969558,
                2130969966,
                2130969967,
                2130969968,
                2130969991,
                2130969992,
                2130969993
        };
        // Seventy-six values. Position 1 is 16842996, and of the run from 2130969305 it skips
        // 2130969339, which STYLEABLE_16842972_2130969994 holds at position 2.
        STYLEABLE_16842948_2130969493 = new int[]{
                16842948,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843701,
                16843702,
                2130968691,
                2130968692,
                2130968693,
                2130968832,
                2130968963,
                2130968964,
                2130969189,
                2130969305,
                2130969306,
                2130969307,
                2130969308,
                2130969309,
                2130969310,
                2130969311,
                2130969312,
                2130969313,
                2130969314,
                2130969315,
                2130969316,
                2130969317,
                2130969318,
                2130969319,
                2130969320,
                2130969321,
                2130969322,
                2130969323,
                2130969324,
                2130969325,
                2130969326,
                2130969327,
                2130969328,
                2130969329,
                2130969330,
                2130969331,
                2130969332,
                2130969333,
                2130969334,
                2130969335,
                2130969336,
                2130969337,
                2130969338,
                2130969340,
                2130969341,
                2130969342,
                2130969343,
                2130969344,
                2130969345,
                2130969346,
                2130969347,
                2130969348,
                2130969349,
                2130969350,
                2130969352,
                2130969353,
                2130969357,
                2130969358,
                2130969359,
                2130969360,
                2130969361,
                2130969362,
                2130969363,
                2130969366,
                2130969377,
                2130969464,
                2130969469,
                2130969489,
                2130969493
        };
        // Nine values. 16842948 is at position 1 here, while it is position 0 of the arrays named
        // after it.
        STYLEABLE_16842927_2130969721 = new int[]{
                16842927,
                16842948,
                16843046,
                16843047,
                16843048,
                2130969035,
                2130969043,
                2130969472,
                2130969721
        };
        // Four values: 16842931, 16842996, 16842997 and 16843137.
        STYLEABLE_16842931_16843137 = new int[]{
                16842931,
                16842996,
                16842997,
                16843137
        };
        STYLEABLE_2130969235_2130969239 = new int[]{
                2130969235,
                2130969239
        };
        STYLEABLE_16843436_16843437 = new int[]{
                16843436,
                16843437
        };
        STYLEABLE_2130968661_2130968664 = new int[]{
                2130968661,
                2130968662,
                2130968663,
                2130968664
        };
        // Six consecutive values, 2130969423 to 2130969428.
        STYLEABLE_2130969423_2130969428 = new int[]{
                2130969423,
                2130969424,
                2130969425,
                2130969426,
                2130969427,
                2130969428
        };
        STYLEABLE_16843296_2130969738 = new int[]{
                16843296,
                2130969737,
                2130969738
        };
        // Twenty-one values. Position 17 is 2130969686 and position 18 is 2130969689; neither has
        // a constant.
        STYLEABLE_16842964_2130969781 = new int[]{
                16842964,
                16843191,
                16843192,
                16843193,
                16843194,
                16843237,
                2130968668,
                2130968669,
                2130968991,
                2130969069,
                2130969215,
                2130969217,
                2130969218,
                2130969219,
                2130969221,
                2130969222,
                2130969646,
                2130969686,
                2130969689,
                2130969780,
                2130969781
        };
        // Three values. 2130969683 and 2130969741 are also the last two of the 7-value array at
        // 880, where they sit at positions 5 and 6.
        STYLEABLE_2130968837_2130969741 = new int[]{
                2130968837,
                2130969683,
                2130969741
        };
        // Ten values. Positions 1 to 4 hold 2130969019 to 2130969022, and the last three are
        // 2130970021 to 2130970023.
        STYLEABLE_16843277_2130970023 = new int[]{
                16843277,
                2130969019,
                2130969020,
                2130969021,
                2130969022,
                2130969552,
                2130969626,
                2130970021,
                2130970022,
                2130970023
        };
        // Ten values. The run 16843191 to 16843194 fills positions 0 to 3.
        STYLEABLE_16843191_2130969276 = new int[]{
                16843191,
                16843192,
                16843193,
                16843194,
                2130969251,
                2130969263,
                2130969264,
                2130969271,
                2130969272,
                2130969276
        };
        // Thirteen values. Position 10 holds 2130969773, the value that
        // STYLEABLE_2130969771_2130969775 skips.
        STYLEABLE_16843237_2130969781 = new int[]{
                16843237,
                2130968761,
                2130968839,
                2130968841,
                2130968842,
                2130968843,
                2130968844,
                2130969646,
                2130969686,
                2130969689,
                2130969773,
                2130969780,
                2130969781
        };
        // Three values: 2130968745, 2130968828 and 2130969982.
        STYLEABLE_2130968745_2130969982_3 = new int[]{
                2130968745,
                2130968828,
                2130969982
        };
        STYLEABLE_2130969036_2130969290 = new int[]{
                2130969036,
                2130969041,
                2130969042,
                2130969044,
                2130969290
        };
        // Two values: the first and last of the 3-value array just above.
        STYLEABLE_2130968745_2130969982_2 = new int[]{
                2130968745,
                2130969982
        };
        STYLEABLE_2130969686_2130969689 = new int[]{
                2130969686,
                2130969689
        };
        // Three values. Only position 0 differs from the array assigned next.
        STYLEABLE_16843958_2130969386 = new int[]{
                16843958,
                16844159,
                2130969386
        };
        STYLEABLE_16842804_2130969386 = new int[]{
                16842804,
                16844159,
                2130969386
        };
        STYLEABLE_2130968895_2130969283 = new int[]{
                2130968895,
                2130969283
        };
        // Five values, from 2130969408 to 2130969922.
        STYLEABLE_2130969408_2130969922 = new int[]{
                2130969408,
                2130969410,
                2130969546,
                2130969789,
                2130969922
        };
        // Six values. The last three, 16843230 to 16843232, are consecutive.
        STYLEABLE_16842766_16843232 = new int[]{
                16842766,
                16842960,
                16843156,
                16843230,
                16843231,
                16843232
        };
        // Twenty-three values. It shares 16842766, 16842960, 16843156, 16843230 and 16843231 with
        // the 6-value array above, but at different positions, since 16842754 comes first here.
        STYLEABLE_16842754_2130969944 = new int[]{
                16842754,
                16842766,
                16842960,
                16843014,
                16843156,
                16843230,
                16843231,
                16843233,
                16843234,
                16843235,
                16843236,
                16843237,
                16843375,
                2130968592,
                2130968612,
                2130968614,
                2130968633,
                2130968967,
                2130969221,
                2130969222,
                2130969554,
                2130969716,
                2130969944
        };
        // Nine values. Positions 1 to 6 hold the run 16843052 to 16843057.
        STYLEABLE_16842926_2130969782 = new int[]{
                16842926,
                16843052,
                16843053,
                16843054,
                16843055,
                16843056,
                16843057,
                2130969613,
                2130969782
        };
        // Six consecutive values, 2130969496 to 2130969501.
        STYLEABLE_2130969496_2130969501 = new int[]{
                2130969496,
                2130969497,
                2130969498,
                2130969499,
                2130969500,
                2130969501
        };
        // Ten values. The last four are 2130969618, 2130969619, 2130969620 and 2130969962.
        STYLEABLE_2130968636_2130969962 = new int[]{
                2130968636,
                2130968637,
                2130969049,
                2130969524,
                2130969526,
                2130969589,
                2130969618,
                2130969619,
                2130969620,
                2130969962
        };
        STYLEABLE_2130969556_2130969559 = new int[]{
                2130969556,
                2130969559
        };
        // Six values, from 2130968643 to 2130969723.
        STYLEABLE_2130968643_2130969723 = new int[]{
                2130968643,
                2130969005,
                2130969296,
                2130969502,
                2130969525,
                2130969723
        };
        STYLEABLE_2130969023_2130969297 = new int[]{
                2130969023,
                2130969297
        };
        STYLEABLE_2130969831_2130969833 = new int[]{
                2130969831,
                2130969832,
                2130969833
        };
        // Five values. 2130969686 is last here, and 16843173 is at position 2.
        STYLEABLE_16843093_2130969686 = new int[]{
                16843093,
                16843097,
                16843173,
                2130969412,
                2130969686
        };
        // Fourteen values. Positions 10 to 11 hold 2130969275 and 2130969276.
        STYLEABLE_2130968668_2130969486 = new int[]{
                2130968668,
                2130969069,
                2130969249,
                2130969250,
                2130969255,
                2130969256,
                2130969260,
                2130969261,
                2130969262,
                2130969274,
                2130969275,
                2130969276,
                2130969288,
                2130969486
        };
        // Five values: 2130969192, 2130969258, 2130969487, 2130969572 and 2130969578.
        STYLEABLE_2130969192_2130969578 = new int[]{
                2130969192,
                2130969258,
                2130969487,
                2130969572,
                2130969578
        };
        // Thirty-five values, read through the STYLEABLE_16842931_2130969945 constants. Positions
        // 28 and 29 hold 2130969686 and 2130969689.
        STYLEABLE_16842931_2130969945 = new int[]{
                16842931,
                16842964,
                16842973,
                16843039,
                2130968711,
                2130969041,
                2130969042,
                2130969060,
                2130969069,
                2130969192,
                2130969250,
                2130969252,
                2130969254,
                2130969255,
                2130969256,
                2130969257,
                2130969262,
                2130969263,
                2130969264,
                2130969265,
                2130969266,
                2130969267,
                2130969268,
                2130969269,
                2130969273,
                2130969276,
                2130969277,
                2130969486,
                2130969686,
                2130969689,
                2130969783,
                2130969784,
                2130969785,
                2130969786,
                2130969945
        };
        STYLEABLE_2130968891_2130969830 = new int[]{
                2130968891,
                2130969830
        };
        // Nineteen values. Positions 12 to 16 hold the run 2130969757 to 2130969761.
        STYLEABLE_2130968648_2130969949 = new int[]{
                2130968648,
                2130969046,
                2130969047,
                2130969048,
                2130969385,
                2130969460,
                2130969468,
                2130969530,
                2130969550,
                2130969561,
                2130969659,
                2130969757,
                2130969758,
                2130969759,
                2130969760,
                2130969761,
                2130969947,
                2130969948,
                2130969949
        };
        STYLEABLE_16843126_2130969569 = new int[]{
                16843126,
                16843465,
                2130969569
        };
        STYLEABLE_2130969770 = new int[]{
                2130969770
        };
        // Five values. 2130969339 at position 2 is the value missing from the 76-value array at
        // 1567.
        STYLEABLE_16842972_2130969994 = new int[]{
                16842972,
                16843551,
                2130969339,
                2130969525,
                2130969994
        };
        STYLEABLE_2130969451 = new int[]{
                2130969451
        };
        STYLEABLE_2130969491_2130969986 = new int[]{
                2130969491,
                2130969986
        };
        STYLEABLE_2130969571_2130969577 = new int[]{
                2130969571,
                2130969577
        };
        // Twelve values. Positions 3 to 7 hold 2130969121 to 2130969125.
        STYLEABLE_16842948_2130969763 = new int[]{
                16842948,
                16842987,
                16842993,
                2130969121,
                2130969122,
                2130969123,
                2130969124,
                2130969125,
                2130969298,
                2130969641,
                2130969752,
                2130969763
        };
        STYLEABLE_2130969245 = new int[]{
                2130969245
        };
        STYLEABLE_2130968701 = new int[]{
                2130968701
        };
        // Seventeen values. 16843296 at position 2 is also position 0 of
        // STYLEABLE_16843296_2130969738.
        STYLEABLE_16842970_2130969995 = new int[]{
                16842970,
                16843039,
                16843296,
                16843364,
                2130968897,
                2130968957,
                2130969025,
                2130969188,
                2130969223,
                2130969295,
                2130969621,
                2130969622,
                2130969674,
                2130969675,
                2130969787,
                2130969796,
                2130969995
        };
        // Ten values, matching the STYLEABLE_2130968986_2130968996 constants. The skipped
        // 2130968991 is why the positions and value offsets part from position 5 onward.
        STYLEABLE_2130968986_2130968996 = new int[]{
                2130968986,
                2130968987,
                2130968988,
                2130968989,
                2130968990,
                2130968992,
                2130968993,
                2130968994,
                2130968995,
                2130968996
        };
        // Eleven values. The first seven are the full run 2130968974 to 2130968980.
        STYLEABLE_2130968974_2130969781 = new int[]{
                2130968974,
                2130968975,
                2130968976,
                2130968977,
                2130968978,
                2130968979,
                2130968980,
                2130969686,
                2130969689,
                2130969780,
                2130969781
        };
        // Twenty-two values. Positions 10 to 14 hold 2130969903 to 2130969907.
        STYLEABLE_16842766_2130969956 = new int[]{
                16842766,
                16842788,
                16843078,
                16843486,
                16843487,
                2130969190,
                2130969191,
                2130969286,
                2130969287,
                2130969903,
                2130969904,
                2130969905,
                2130969906,
                2130969907,
                2130969911,
                2130969912,
                2130969913,
                2130969917,
                2130969952,
                2130969953,
                2130969954,
                2130969956
        };
        STYLEABLE_2130969744_2130969746 = new int[]{
                2130969744,
                2130969745,
                2130969746
        };
        // Eight values. 2130969069 is at position 6, read through
        // STYLEABLE_16843039_2130969461_INDEX_6.
        STYLEABLE_16843039_2130969461 = new int[]{
                16843039,
                2130968613,
                2130968638,
                2130968665,
                2130968668,
                2130968669,
                2130969069,
                2130969461
        };
        // Five values. 16843126 at position 1 is also position 0 of STYLEABLE_16843126_2130969569.
        STYLEABLE_16842930_2130969607 = new int[]{
                16842930,
                16843126,
                16843131,
                16843362,
                2130969607
        };
        STYLEABLE_16842960_2130968965 = new int[]{
                16842960,
                2130968965
        };
        // Same six values as the array assigned at 538, built again as its own array object.
        STYLEABLE_16843036_16843533_COPY = new int[]{
                16843036,
                16843156,
                16843157,
                16843158,
                16843532,
                16843533
        };
        STYLEABLE_16843161 = new int[]{
                16843161
        };
        STYLEABLE_2130969026 = new int[]{
                2130969026
        };
        // Fourteen values, from 16843044 to 2130969959. Positions 8 to 10 hold 2130969908 to
        // 2130969910.
        STYLEABLE_16843044_2130969959 = new int[]{
                16843044,
                16843045,
                16843074,
                2130969724,
                2130969756,
                2130969798,
                2130969799,
                2130969801,
                2130969908,
                2130969909,
                2130969910,
                2130969951,
                2130969958,
                2130969959
        };
        STYLEABLE_2130969982 = new int[]{
                2130969982
        };
        // Three values. 16842994 at position 1 is also position 0 of STYLEABLE_16842994_2130969739
        // and position 1 of STYLEABLE_16842960_16842995.
        STYLEABLE_16842754_16843087 = new int[]{
                16842754,
                16842994,
                16843087
        };
        // Twenty-six values, matching the STYLEABLE_2130969802_2130969829 constants. Position 21
        // holds 2130969823, and the last four are 2130969825, 2130969827, 2130969828 and
        // 2130969829.
        STYLEABLE_2130969802_2130969829 = new int[]{
                2130969802,
                2130969803,
                2130969804,
                2130969805,
                2130969806,
                2130969807,
                2130969808,
                2130969809,
                2130969810,
                2130969811,
                2130969812,
                2130969813,
                2130969814,
                2130969815,
                2130969816,
                2130969817,
                2130969818,
                2130969819,
                2130969820,
                2130969821,
                2130969822,
                2130969823,
                2130969825,
                2130969827,
                2130969828,
                2130969829
        };
        // Sixteen values. Positions 0 to 3 hold 16842901 to 16842904, and position 4 is 16842906
        // because 16842905 is skipped.
        STYLEABLE_16842901_2130969889 = new int[]{
                16842901,
                16842902,
                16842903,
                16842904,
                16842906,
                16842907,
                16843105,
                16843106,
                16843107,
                16843108,
                16843692,
                16844165,
                2130969161,
                2130969170,
                2130969834,
                2130969889
        };
        STYLEABLE_2130969884 = new int[]{
                2130969884
        };
        // Sixty-seven values. Positions 7 to 17 hold the run 2130968715 to 2130968725.
        STYLEABLE_16842766_2130969795 = new int[]{
                16842766,
                16842906,
                16843039,
                16843071,
                16843088,
                16843095,
                16843098,
                2130968715,
                2130968716,
                2130968717,
                2130968718,
                2130968719,
                2130968720,
                2130968721,
                2130968722,
                2130968723,
                2130968724,
                2130968725,
                2130968998,
                2130968999,
                2130969000,
                2130969001,
                2130969002,
                2130969003,
                2130969075,
                2130969076,
                2130969077,
                2130969078,
                2130969079,
                2130969080,
                2130969085,
                2130969086,
                2130969087,
                2130969088,
                2130969089,
                2130969090,
                2130969091,
                2130969094,
                2130969194,
                2130969195,
                2130969196,
                2130969197,
                2130969206,
                2130969207,
                2130969208,
                2130969209,
                2130969584,
                2130969585,
                2130969586,
                2130969587,
                2130969588,
                2130969597,
                2130969598,
                2130969599,
                2130969610,
                2130969611,
                2130969612,
                2130969686,
                2130969689,
                2130969765,
                2130969766,
                2130969767,
                2130969768,
                2130969769,
                2130969793,
                2130969794,
                2130969795
        };
        // Three values. The last two, 2130969081 and 2130969082, are consecutive.
        STYLEABLE_16842804_2130969082 = new int[]{
                16842804,
                2130969081,
                2130969082
        };
        // Thirty values. Positions 5 to 10 hold 2130968968 to 2130968973, which are also positions
        // 3 to 8 of the 29-value array assigned first.
        STYLEABLE_16842927_2130969934 = new int[]{
                16842927,
                16843072,
                2130968739,
                2130968905,
                2130968906,
                2130968968,
                2130968969,
                2130968970,
                2130968971,
                2130968972,
                2130968973,
                2130969407,
                2130969409,
                2130969462,
                2130969486,
                2130969544,
                2130969545,
                2130969607,
                2130969788,
                2130969790,
                2130969791,
                2130969921,
                2130969925,
                2130969926,
                2130969927,
                2130969928,
                2130969929,
                2130969930,
                2130969933,
                2130969934
        };
        // Eight values, from 16842804 to 2130968668.
        STYLEABLE_16842804_2130968668 = new int[]{
                16842804,
                16842904,
                16842965,
                16842998,
                16843071,
                16843072,
                16843087,
                2130968668
        };
        // Twelve values. Positions 0 to 8 hold the run 16843552 to 16843560.
        STYLEABLE_16843552_2130969960 = new int[]{
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130969960
        };
        // Eleven values, from 16842960 to 2130969963.
        STYLEABLE_16842960_2130969963 = new int[]{
                16842960,
                2130968655,
                2130968961,
                2130968962,
                2130969064,
                2130969297,
                2130969522,
                2130969589,
                2130969764,
                2130969961,
                2130969963
        };
        // Five values. 2130968965 at position 0 is also the last value of
        // STYLEABLE_16842960_2130968965.
        STYLEABLE_2130968965_2130969638 = new int[]{
                2130968965,
                2130969635,
                2130969636,
                2130969637,
                2130969638
        };
        // Five values: 16842752, 16842970, 2130969573, 2130969576 and 2130969900.
        STYLEABLE_16842752_2130969900 = new int[]{
                16842752,
                16842970,
                2130969573,
                2130969576,
                2130969900
        };
        // Three values. The last two, 2130968668 and 2130968669, are consecutive.
        STYLEABLE_16842964_2130968669 = new int[]{
                16842964,
                2130968668,
                2130968669
        };
        // A one-value array holding 16842948.
        STYLEABLE_16842948 = new int[]{
                16842948
        };
        // The last assignment in the initializer: three values, 16842960, 16842994 and 16842995.
        // Once it runs, every array field declared above has its value.
        STYLEABLE_16842960_16842995 = new int[]{
                16842960,
                16842994,
                16842995
        };
    }
}
