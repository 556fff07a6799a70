package agreement.text;

/**
 * English set of AppStrings. Every getter returns a fixed literal with no formatting or arguments,
 * except getTurnStatus and getHurryUp. Fragments ending in "Prefix" or "Suffix" carry their own
 * spacing so callers can join them to a value without adding any.
 */
public class EnglishStrings implements AppStrings
{
    @Override
    public String getSettingsTitle()
    {
        return "Settings";
    }

    @Override
    public String getSoundOff()
    {
        // Sound on and off are two whole literals rather than one prefix plus a state word, so a
        // toggle swaps between this text and getSoundOn; rewording one means checking the other
        // still reads as its match.
        return "Sound off";
    }

    @Override
    public String getConnectionLost()
    {
        return "Connection with the server is lost";
    }

    @Override
    public String getGameSearchTitle()
    {
        return "Game search";
    }

    @Override
    public String getDelayCardsOnTable()
    {
        return "Delay cards on the table";
    }

    @Override
    public String getDeleteFromGameError()
    {
        return "Deleting from the game error";
    }

    @Override
    public String getDoNotTakeTwoLastBribes()
    {
        return "Do not take two last bribes";
    }

    @Override
    public String getWest()
    {
        return "West";
    }

    @Override
    public String getLanguageTitle()
    {
        return "Language";
    }

    @Override
    public String getEnterEmail()
    {
        return "Enter E-mail";
    }

    @Override
    public String getStatsTitle()
    {
        return "Stat";
    }

    @Override
    public String getRussianButton()
    {
        // The label is written in Cyrillic script, so the source must be compiled with an encoding
        // that reads it correctly, such as UTF-8; a mismatched platform default would turn it into
        // the wrong characters.
        return "РУССКИЙ";
    }

    @Override
    public String getGamesButton()
    {
        return "GAMES";
    }

    @Override
    public String getGameNotFound()
    {
        return "Game not found";
    }

    @Override
    public String getUserAgreementTitle()
    {
        return "User agreement";
    }

    @Override
    public String getCopied()
    {
        return "Copied";
    }

    @Override
    public String getNoButton()
    {
        return "NO";
    }

    @Override
    public String getLeaveGameQuestion()
    {
        return "Leave game?";
    }

    @Override
    public String getWillBeSentSoon()
    {
        return "Will be sent soon";
    }

    @Override
    public String getAuthorizationTitle()
    {
        return "Authorization";
    }

    /**
     * The upper-case button labels are written that way in the literal, not converted at runtime.
     * The "Cards" wording lives separately in getCardsTitle.
     */
    @Override
    public String getCardsButton()
    {
        return "CARDS";
    }

    /**
     * The "100" matches the label returned by getTop100Title. Change both together so the title and the
     * error agree.
     */
    @Override
    public String getTopListLoadError()
    {
        return "Loading TOP 100 list error";
    }

    @Override
    public String getRegistrationError()
    {
        return "Registration error";
    }

    @Override
    public String getNorth()
    {
        return "North";
    }

    @Override
    public String getEditProfileError()
    {
        return "Edit name or password error";
    }

    @Override
    public String getContactsTitle()
    {
        return "Contacts";
    }

    @Override
    public String getMustPlayTrump()
    {
        return "No suit, you need move trump";
    }

    @Override
    public String getShowLastRound()
    {
        return "Show last round";
    }

    @Override
    public String getGameHidden()
    {
        return "Game is hidden";
    }

    @Override
    public String getIncorrectCode()
    {
        return "Incorrect code";
    }

    @Override
    public String getGameCreateTitle()
    {
        return "Game create";
    }

    @Override
    public String getGroupNotFull()
    {
        return "Group is not full";
    }

    @Override
    public String getDoNotTakeJacks()
    {
        return "Do not take jacks";
    }

    @Override
    public String getCardBackButton()
    {
        return "CARD BACK";
    }

    @Override
    public String getRulesButton()
    {
        return "RULES";
    }

    @Override
    public String getDoNotTakeHearts()
    {
        return "Do not take hearts";
    }

    @Override
    public String getChangePositionError()
    {
        return "Changing the position of player error";
    }

    @Override
    public String getSendButton()
    {
        return "SEND";
    }

    @Override
    public String getPasswordsMismatch()
    {
        return "Passwords don't match";
    }

    @Override
    public String getRulesSettingsLabel()
    {
        return "Rules settings";
    }

    @Override
    public String getNameTooLong()
    {
        return "Name is too long";
    }

    @Override
    public String getSaveButton()
    {
        return "SAVE";
    }

    @Override
    public String getTop100Title()
    {
        // The casing here is "Top 100", while getTopListLoadError writes "TOP 100"; only the
        // number has to agree, so restyling this title alone leaves the error text unchanged.
        return "Top 100";
    }

    @Override
    public String getSendPasswordError()
    {
        return "Sending password error";
    }

    @Override
    public String getEnterPassword()
    {
        return "Enter password";
    }

    @Override
    public String getEmailLabel()
    {
        // Like the other Label getters, this ends in a colon with no trailing space, unlike the
        // Prefix getters, so a caller placing a value right after it on the same line must add its
        // own separator.
        return "E-mail:";
    }

    @Override
    public String getLeaveGroupQuestion()
    {
        return "Leave group?";
    }

    @Override
    public String getCloseButton()
    {
        return "CLOSE";
    }

    @Override
    public String getInvalidEmail()
    {
        return "Invalid E-mail";
    }

    @Override
    public String getRegistrationTitle()
    {
        return "Registration";
    }

    @Override
    public String getOnlinePrefix()
    {
        // The trailing space belongs to the literal, so joining a count needs no extra separator:
        // "Online: " followed by 12 gives "Online: 12", and adding another space would double it.
        return "Online: ";
    }

    @Override
    public String getGamesTitle()
    {
        return "Games";
    }

    @Override
    public String getChoosesTrumpSuffix()
    {
        // The leading space lets the name come first with nothing added between: a name such as
        // "West" joined to this gives "West chooses a trump suit". Compare getChooseTrump, which
        // is a full sentence with no name.
        return " chooses a trump suit";
    }

    @Override
    public String getSaveAgreementNotice()
    {
        return "When you save it, you sign the agreement";
    }

    @Override
    public String getPasswordWillBeSent()
    {
        return "Password will be sent to your E-mail";
    }

    @Override
    public String getUseBot()
    {
        return "Use bot";
    }

    @Override
    public String getFindRandomGameQuestion()
    {
        return "Find a random game?";
    }

    @Override
    public String getCardBackTitle()
    {
        return "Card back";
    }

    @Override
    public String getSocialHandle()
    {
        return "@examplestudio";
    }

    @Override
    public String getAdsLoading()
    {
        return "Ads loading...";
    }

    @Override
    public String getNameLabel()
    {
        return "Name:";
    }

    @Override
    public String getCreateButton()
    {
        return "CREATE";
    }

    @Override
    public String getSaved()
    {
        return "Saved";
    }

    @Override
    public String getMovePrefix()
    {
        // With its trailing space already included, a value of 3 joined after this gives "Move:
        // 3".
        return "Move: ";
    }

    @Override
    public String getHideDialogs()
    {
        return "Do not show dialogs";
    }

    /**
     * This returns the same literal as getRulesSettingsLabel but is a separate key. Editing one does
     * not change the other.
     */
    @Override
    public String getRulesSettingsTitle()
    {
        return "Rules settings";
    }

    @Override
    public String getPasswordLabel()
    {
        return "Password:";
    }

    @Override
    public String getNoPlace()
    {
        return "No place";
    }

    @Override
    public String getSecondsSuffix()
    {
        // The leading space goes between the number and the unit, so 30 followed by this suffix
        // reads "30 sec"; the suffix on its own renders as " sec" with a blank first character.
        return " sec";
    }

    @Override
    public String getFourPlayersRequired()
    {
        // The player count 4 is fixed inside the text and read from nowhere, so a change to the
        // number of seats means editing this literal by hand.
        return "The game requires 4 players";
    }

    @Override
    public String getPositivePatchwork()
    {
        return "Positive patchwork";
    }

    @Override
    public String getNewGameButton()
    {
        return "NEW GAME";
    }

    @Override
    public String getDoNotUseBot()
    {
        // Worded as the plain negation of getUseBot, so the two can stand for the two states of
        // one switch.
        return "Do not use bot";
    }

    @Override
    public String getReadyQuestion()
    {
        return "Ready to play?";
    }

    @Override
    public String getCardsTitle()
    {
        return "Cards";
    }

    @Override
    public String getDoNotTakeQueens()
    {
        return "Do not take queens";
    }

    /**
     * This text is close to getMustPlayKingOfHearts, but it says the opposite: the king need not be
     * played. Check which getter a caller uses before swapping texts.
     */
    @Override
    public String getNeedNotPlayKingOfHearts()
    {
        return "No suit, you need not move king of hearts";
    }

    @Override
    public String getRulesLabel()
    {
        return "Rules";
    }

    @Override
    public String getPasswordCharsRequirement()
    {
        return "Password must contain Latin characters or digits";
    }

    @Override
    public String getBlacklisted()
    {
        return "You are blacklisted by the player";
    }

    @Override
    public String getYourMove()
    {
        // No punctuation follows; getHurryUp falls back to "Your move!" with an exclamation mark,
        // so the two texts are not interchangeable wherever an exact match is compared.
        return "Your move";
    }

    @Override
    public String getReturnGameButton()
    {
        return "RETURN GAME";
    }

    @Override
    public String getVersionOutdated()
    {
        return "The version is outdated. Update the app";
    }

    @Override
    public String getError()
    {
        return "Error";
    }

    @Override
    public String getPraiseSuit()
    {
        return "Praise suit";
    }

    /**
     * This has the same text as getRulesLabel but is kept as its own key so the title can differ later.
     */
    @Override
    public String getRulesTitle()
    {
        return "Rules";
    }

    @Override
    public String getDoNotTakeKing()
    {
        return "Do not take king";
    }

    @Override
    public String getNegativePatchwork()
    {
        return "Negative patchwork";
    }

    @Override
    public String getPasswordAgainLabel()
    {
        return "Password again:";
    }

    @Override
    public String getCancelButton()
    {
        return "CANCEL";
    }

    @Override
    public String getAccessDenied()
    {
        return "Access denied";
    }

    @Override
    public String getOkButton()
    {
        return "OK";
    }

    @Override
    public String getDelaySettingsTitle()
    {
        return "Delay settings";
    }

    @Override
    public String getSoundOn()
    {
        return "Sound on";
    }

    @Override
    public String getStartButton()
    {
        return "START";
    }

    @Override
    public String getUserDataLoadError()
    {
        return "Loading user data error";
    }

    @Override
    public String getContactEmail() {return "support@studio.example";}

    @Override
    public String getBackgroundTitle() {return "Background";}

    @Override
    public String getSendPasswordTitle()
    {
        return "Send password on email";
    }

    @Override
    public String getPasswordTooShort()
    {
        // The limit 5 exists only in this literal; nothing in this class measures a password, so a
        // different length rule needs this message edited to keep stating it. Note that "longer
        // than 5" means at least 6 characters.
        return "Password must be longer than 5 chars";
    }

    @Override
    public String getPasteButton()
    {
        return "PASTE";
    }

    @Override
    public String getEnterButton()
    {
        return "ENTER";
    }

    @Override
    public String getInvalidCredentials()
    {
        return "Invalid e-mail or password";
    }

    @Override
    public String getDoNotTakeBribes()
    {
        return "Do not take bribes";
    }

    @Override
    public String getYesButton()
    {
        return "YES";
    }

    @Override
    public String getEast()
    {
        return "East";
    }

    @Override
    public String getServerUnavailable()
    {
        return "Server not available";
    }

    @Override
    public String getTurnStatus(int state)
    {
        // Only a state of exactly 1 selects the waiting text. Every other int, including 0, 2 and
        // negative values, falls through to "Your turn", so an unrecognised state is shown as the
        // player's own turn rather than raising an error.
        if (state == 1) return "Waiting for Your turn";
        return "Your turn";
    }

    /**
     * Joined to a rating, 1200 for example, this yields "Min. MMR: 1200"; the trailing space is
     * already part of the literal.
     */
    @Override
    public String getMinMmrPrefix() {return "Min. MMR: ";}

    @Override
    public String getYou() {return "You";}

    @Override
    public String getGameCreationError() {return "Game creation error";}

    @Override
    public String getEmailExists() {return "This email already exists";}

    /**
     * Counterpart of getShowLastRound; the pair differs only in its first word, so one control can
     * show either text.
     */
    @Override
    public String getHideLastRound() {return "Hide last round";}

    @Override
    public String getNoRights() {return "No rights";}

    @Override
    public String getChooseTrump() {return "Choose a trump suit";}

    @Override
    public String getYourEmailLabel() {return "Your E-mail:";}

    /**
     * Its counterpart getHideDialogs reads "Do not show dialogs" instead of using the word Hide,
     * so the two are not parallel in wording and a text search for one will not find the other.
     */
    @Override
    public String getShowDialogs() {return "Show dialogs";}

    @Override
    public String getAccountBlocked() {return "Account blocked";}

    @Override
    public String getEnterName() {return "Enter name";}

    @Override
    public String getBackgroundButton() {return "BACKGROUND";}

    @Override
    public String getAuthorizationError() {return "Authorization error";}

    @Override
    public String getMustPlayKingOfHearts() {return "No suit, you need move king of hearts";}

    /**
     * The trailing space separates the word from what follows: joined to 42 it gives "Game 42".
     */
    @Override
    public String getGamePrefix() {return "Game ";}

    /**
     * Pairs with getGameHidden; both are complete sentences, so showing visibility takes one of
     * these two literals rather than composing "Game is" with a word.
     */
    @Override
    public String getGamePublic() {return "Game is public";}

    @Override
    public String getEmailNotFound() {return "This e-mail not found";}

    /**
     * Written in upper-case Latin letters, matching the other button labels, whereas
     * getRussianButton uses Cyrillic for its label.
     */
    @Override
    public String getEnglishButton() {return "ENGLISH";}

    @Override
    public String getRepeatPassword() {return "Repeat password";}

    /**
     * The 30 is fixed in the sentence and is not taken from any timer here, so a different closing
     * delay needs this wording changed to match it.
     */
    @Override
    public String getGameClosingSoon() {return "Game will close after 30 seconds";}

    /**
     * This is the refusal counterpart of getMustPlayTrump. The two differ only in "need not" versus
     * "need".
     */
    @Override
    public String getNeedNotPlayTrump() {return "No suit, you need not move trump";}

    @Override
    public String getHurryUp(int hint)
    {
        // Hint values 1 and 2 each pick a nudge; every other value, such as 0 or 3, falls through
        // to "Your move!". If a caller steps a counter upward, it sees the two nudges once and
        // then that last text repeatedly, with no wraparound back to hint 1.
        if (hint == 1) return "Come on, play a card";
        if (hint == 2) return "We are waiting for you";
        return "Your move!";
    }

}
