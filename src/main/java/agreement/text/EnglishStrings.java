package agreement.text;

/**
 * English set of AppStrings. Every getter returns a fixed literal with no formatting or arguments,
 * except getText107 and getText129. Fragments ending in "Prefix" or "Suffix" carry their own
 * spacing so callers can join them to a value without adding any.
 */
public class EnglishStrings implements AppStrings
{
    @Override
    public String getText1()
    {
        return "Settings";
    }

    @Override
    public String getText2()
    {
        return "Sound off";
    }

    @Override
    public String getText3()
    {
        return "Connection with the server is lost";
    }

    @Override
    public String getText4()
    {
        return "Game search";
    }

    @Override
    public String getText5()
    {
        return "Delay cards on the table";
    }

    @Override
    public String getText6()
    {
        return "Deleting from the game error";
    }

    @Override
    public String getText7()
    {
        return "Do not take two last bribes";
    }

    @Override
    public String getText8()
    {
        return "West";
    }

    @Override
    public String getText9()
    {
        return "Language";
    }

    @Override
    public String getText10()
    {
        return "Enter E-mail";
    }

    @Override
    public String getText11()
    {
        return "Stat";
    }

    /**
     * This stays in Cyrillic in the English set. It names its own language, as getText125
     * does, rather than being translated into the current one.
     */
    @Override
    public String getText12()
    {
        return "РУССКИЙ";
    }

    @Override
    public String getText13()
    {
        return "GAMES";
    }

    @Override
    public String getText14()
    {
        return "Game not found";
    }

    @Override
    public String getText15()
    {
        return "User agreement";
    }

    @Override
    public String getText16()
    {
        return "Copied";
    }

    @Override
    public String getText17()
    {
        return "NO";
    }

    @Override
    public String getText18()
    {
        return "Leave game?";
    }

    @Override
    public String getText19()
    {
        return "Will be sent soon";
    }

    @Override
    public String getText20()
    {
        return "Authorization";
    }

    /**
     * The upper-case button labels are written that way in the literal, not converted at runtime.
     * The "Cards" wording lives separately in getText75.
     */
    @Override
    public String getText21()
    {
        return "CARDS";
    }

    /**
     * The "100" matches the label returned by getText43. Change both together so the title and the
     * error agree.
     */
    @Override
    public String getText22()
    {
        return "Loading TOP 100 list error";
    }

    @Override
    public String getText23()
    {
        return "Registration error";
    }

    @Override
    public String getText24()
    {
        return "North";
    }

    @Override
    public String getText25()
    {
        return "Edit name or password error";
    }

    @Override
    public String getText26()
    {
        return "Contacts";
    }

    @Override
    public String getText27()
    {
        return "No suit, you need move trump";
    }

    @Override
    public String getText28()
    {
        return "Show last round";
    }

    @Override
    public String getText29()
    {
        return "Game is hidden";
    }

    @Override
    public String getText30()
    {
        return "Incorrect code";
    }

    @Override
    public String getText31()
    {
        return "Game create";
    }

    @Override
    public String getText32()
    {
        return "Group is not full";
    }

    @Override
    public String getText33()
    {
        return "Do not take jacks";
    }

    @Override
    public String getText34()
    {
        return "CARD BACK";
    }

    @Override
    public String getText35()
    {
        return "RULES";
    }

    @Override
    public String getText36()
    {
        return "Do not take hearts";
    }

    @Override
    public String getText37()
    {
        return "Changing the position of player error";
    }

    @Override
    public String getText38()
    {
        return "SEND";
    }

    @Override
    public String getText39()
    {
        return "Passwords don't match";
    }

    @Override
    public String getText40()
    {
        return "Rules settings";
    }

    @Override
    public String getText41()
    {
        return "Name is too long";
    }

    @Override
    public String getText42()
    {
        return "SAVE";
    }

    @Override
    public String getText43()
    {
        return "Top 100";
    }

    @Override
    public String getText44()
    {
        return "Sending password error";
    }

    @Override
    public String getText45()
    {
        return "Enter password";
    }

    @Override
    public String getText46()
    {
        return "E-mail:";
    }

    @Override
    public String getText47()
    {
        return "Leave group?";
    }

    @Override
    public String getText48()
    {
        return "CLOSE";
    }

    @Override
    public String getText49()
    {
        return "Invalid E-mail";
    }

    @Override
    public String getText50()
    {
        return "Registration";
    }

    /**
     * The trailing space separates the label from the count that follows it. "Online: " plus 12
     * reads "Online: 12".
     */
    @Override
    public String getText51()
    {
        return "Online: ";
    }

    @Override
    public String getText52()
    {
        return "Games";
    }

    /**
     * The leading space is part of the text. A name is placed directly before it, so removing the
     * space would fuse the name and the verb, for example "Northchooses a trump suit".
     */
    @Override
    public String getText53()
    {
        return " chooses a trump suit";
    }

    @Override
    public String getText54()
    {
        return "When you save it, you sign the agreement";
    }

    @Override
    public String getText55()
    {
        return "Password will be sent to your E-mail";
    }

    @Override
    public String getText56()
    {
        return "Use bot";
    }

    @Override
    public String getText57()
    {
        return "Find a random game?";
    }

    @Override
    public String getText58()
    {
        return "Card back";
    }

    @Override
    public String getText59()
    {
        return "@examplestudio";
    }

    @Override
    public String getText60()
    {
        return "Ads loading...";
    }

    @Override
    public String getText61()
    {
        return "Name:";
    }

    @Override
    public String getText62()
    {
        return "CREATE";
    }

    @Override
    public String getText63()
    {
        return "Saved";
    }

    /**
     * The trailing space is needed because the mover's text is appended right after the colon.
     */
    @Override
    public String getText64()
    {
        return "Move: ";
    }

    @Override
    public String getText65()
    {
        return "Do not show dialogs";
    }

    /**
     * This returns the same literal as getText40 but is a separate key. Editing one does
     * not change the other.
     */
    @Override
    public String getText66()
    {
        return "Rules settings";
    }

    @Override
    public String getText67()
    {
        return "Password:";
    }

    @Override
    public String getText68()
    {
        return "No place";
    }

    /**
     * The leading space keeps the number apart from the unit. 30 followed by this reads "30 sec".
     */
    @Override
    public String getText69()
    {
        return " sec";
    }

    /**
     * The 4 is literal text and is not read from any player-count setting.
     */
    @Override
    public String getText70()
    {
        return "The game requires 4 players";
    }

    @Override
    public String getText71()
    {
        return "Positive patchwork";
    }

    @Override
    public String getText72()
    {
        return "NEW GAME";
    }

    @Override
    public String getText73()
    {
        return "Do not use bot";
    }

    @Override
    public String getText74()
    {
        return "Ready to play?";
    }

    @Override
    public String getText75()
    {
        return "Cards";
    }

    @Override
    public String getText76()
    {
        return "Do not take queens";
    }

    /**
     * This text is close to getText121, but it says the opposite: the king need not be
     * played. Check which getter a caller uses before swapping texts.
     */
    @Override
    public String getText77()
    {
        return "No suit, you need not move king of hearts";
    }

    @Override
    public String getText78()
    {
        return "Rules";
    }

    @Override
    public String getText79()
    {
        return "Password must contain Latin characters or digits";
    }

    @Override
    public String getText80()
    {
        return "You are blacklisted by the player";
    }

    @Override
    public String getText81()
    {
        return "Your move";
    }

    @Override
    public String getText82()
    {
        return "RETURN GAME";
    }

    @Override
    public String getText83()
    {
        return "The version is outdated. Update the app";
    }

    @Override
    public String getError()
    {
        return "Error";
    }

    @Override
    public String getText84()
    {
        return "Praise suit";
    }

    /**
     * This has the same text as getText78 but is kept as its own key so the title can differ later.
     */
    @Override
    public String getText85()
    {
        return "Rules";
    }

    @Override
    public String getText86()
    {
        return "Do not take king";
    }

    @Override
    public String getText87()
    {
        return "Negative patchwork";
    }

    @Override
    public String getText88()
    {
        return "Password again:";
    }

    @Override
    public String getText89()
    {
        return "CANCEL";
    }

    @Override
    public String getText90()
    {
        return "Access denied";
    }

    @Override
    public String getText91()
    {
        return "OK";
    }

    @Override
    public String getText92()
    {
        return "Delay settings";
    }

    @Override
    public String getText93()
    {
        return "Sound on";
    }

    @Override
    public String getText94()
    {
        return "START";
    }

    @Override
    public String getText95()
    {
        return "Loading user data error";
    }

    @Override
    public String getText96() {return "support@studio.example";}

    @Override
    public String getText97() {return "Background";}

    @Override
    public String getText98()
    {
        return "Send password on email";
    }

    /**
     * This is display text only and enforces nothing. If the length rule changes, the 5 here must
     * be edited by hand.
     */
    @Override
    public String getText99()
    {
        return "Password must be longer than 5 chars";
    }

    @Override
    public String getText100()
    {
        return "PASTE";
    }

    @Override
    public String getText101()
    {
        return "ENTER";
    }

    @Override
    public String getText102()
    {
        return "Invalid e-mail or password";
    }

    @Override
    public String getText103()
    {
        return "Do not take bribes";
    }

    @Override
    public String getText104()
    {
        return "YES";
    }

    @Override
    public String getText105()
    {
        return "East";
    }

    @Override
    public String getText106()
    {
        return "Server not available";
    }

    /**
     * Only state 1 gives the waiting text. Every other value, including 0, negatives and unknown
     * codes, falls through to "Your turn", so a new state needs its own branch here.
     */
    @Override
    public String getText107(int state)
    {
        if (state == 1) return "Waiting for Your turn";
        return "Your turn";
    }

    /**
     * The trailing space separates the label from the rating value appended after it.
     */
    @Override
    public String getText108() {return "Min. MMR: ";}

    @Override
    public String getText109() {return "You";}

    @Override
    public String getText110() {return "Game creation error";}

    @Override
    public String getText111() {return "This email already exists";}

    @Override
    public String getText112() {return "Hide last round";}

    @Override
    public String getText113() {return "No rights";}

    @Override
    public String getText114() {return "Choose a trump suit";}

    @Override
    public String getText115() {return "Your E-mail:";}

    @Override
    public String getText116() {return "Show dialogs";}

    @Override
    public String getText117() {return "Account blocked";}

    @Override
    public String getText118() {return "Enter name";}

    @Override
    public String getText119() {return "BACKGROUND";}

    @Override
    public String getText120() {return "Authorization error";}

    @Override
    public String getText121() {return "No suit, you need move king of hearts";}

    /**
     * This ends in a space rather than a colon, so "Game " followed by 7 reads "Game 7".
     */
    @Override
    public String getText122() {return "Game ";}

    @Override
    public String getText123() {return "Game is public";}

    @Override
    public String getText124() {return "This e-mail not found";}

    @Override
    public String getText125() {return "ENGLISH";}

    @Override
    public String getText126() {return "Repeat password";}

    /**
     * The 30 is only wording. Nothing in this class ties it to an actual timeout.
     */
    @Override
    public String getText127() {return "Game will close after 30 seconds";}

    /**
     * This is the refusal counterpart of getText27. The two differ only in "need not" versus
     * "need".
     */
    @Override
    public String getText128() {return "No suit, you need not move trump";}

    @Override
    public String getText129(int hint)
    {
        if (hint == 1) return "Come on, play a card";
        if (hint == 2) return "We are waiting for you";
        return "Your move!";
    }

}
