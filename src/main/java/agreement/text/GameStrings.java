package agreement.text;

/**
 * Each implementation must return a text for all 33 labels. The getters take no arguments, so a
 * label cannot include runtime values.
 */
public interface GameStrings {
    String getLabel1();

    String getLabel2();

    String getLabel3();

    String getLabel4();

    String getLabel5();

    String getLabel6();

    String getLabel7();

    String getLabel8();

    String getLabel9();

    String getLabel10();

    String getLabel11();

    String getLabel12();

    String getLabel13();

    String getLabel14();

    String getLabel15();

    String getLabel16();

    String getLabel17();

    String getLabel18();

    String getLabel19();

    String getLabel20();

    String getLabel21();

    String getLabel22();

    String getLabel23();

    String getLabel24();

    String getLabel25();

    String getLabel26();

    String getLabel27();

    String getLabel28();

    String getLabel29();

    String getLabel30();

    String getLabel31();

    String getLabel32();

    String getLabel33();
}
