package agreement.text;

/**
 * Numbered interface texts plus getError. Every implementation must supply all of them, so a new
 * getter here means a new method in each implementation.
 */
public interface AppStrings {
    String getText1();

    String getText2();

    String getText3();

    String getText4();

    String getText5();

    String getText6();

    String getText7();

    String getText8();

    String getText9();

    String getText10();

    String getText11();

    String getText12();

    String getText13();

    String getText14();

    String getText15();

    String getText16();

    String getText17();

    String getText18();

    String getText19();

    String getText20();

    String getText21();

    String getText22();

    String getText23();

    String getText24();

    String getText25();

    String getText26();

    String getText27();

    String getText28();

    String getText29();

    String getText30();

    String getText31();

    String getText32();

    String getText33();

    String getText34();

    String getText35();

    String getText36();

    String getText37();

    String getText38();

    String getText39();

    String getText40();

    String getText41();

    String getText42();

    String getText43();

    String getText44();

    String getText45();

    String getText46();

    String getText47();

    String getText48();

    String getText49();

    String getText50();

    String getText51();

    String getText52();

    String getText53();

    String getText54();

    String getText55();

    String getText56();

    String getText57();

    String getText58();

    String getText59();

    String getText60();

    String getText61();

    String getText62();

    String getText63();

    String getText64();

    String getText65();

    String getText66();

    String getText67();

    String getText68();

    String getText69();

    String getText70();

    String getText71();

    String getText72();

    String getText73();

    String getText74();

    String getText75();

    String getText76();

    String getText77();

    String getText78();

    String getText79();

    String getText80();

    String getText81();

    String getText82();

    String getText83();

    String getText84();

    String getText85();

    String getText86();

    String getText87();

    String getText88();

    String getText89();

    String getText90();

    String getText91();

    String getText92();

    String getText93();

    String getText94();

    String getText95();

    String getText96();

    String getText97();

    String getText98();

    String getText99();

    String getText100();

    String getText101();

    String getText102();

    String getText103();

    String getText104();

    String getText105();

    String getText106();

    /**
     * The only getter here that takes an argument. Implementations receive ampGames on each call
     * and may build the text from it, so this one cannot be a fixed string like the rest.
     */
    String getText107(int ampGames);

    String getText108();

    String getText109();

    String getText110();

    String getText111();

    String getText112();

    String getText113();

    String getText114();

    String getText115();

    String getText116();

    String getText117();

    String getText118();

    String getText119();

    String getText120();

    String getText121();

    String getText122();

    String getText123();

    String getText124();

    String getText125();

    String getText126();

    String getText127();

    String getText128();

    /**
     * The hurry-up bubble shown while the user is to move; hint is 0, 1 or 2.
     */
    String getText129(int hint);

    /**
     * Stands outside the numbered getText sequence. A new numbered text therefore goes after
     * getText129, not after this method.
     */
    String getError();
}
