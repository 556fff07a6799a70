/*
 * Supplies the Russian wording for the texts declared by AppStrings, each getter returning a fixed
 * literal. The class holds no state, so its methods can be called in any order and from any number
 * of instances with the same results. Most getters take no arguments. getTurnStatus and getHurryUp
 * choose one of three literals from an int, and any value other than 1 or 2 falls to a default.
 * Button getters return uppercase captions, labels end in a colon, prefixes end in a space and
 * suffixes start with one, so each can be joined directly to a value.
 */
package agreement.text;

/**
 * Has no fields or constructor logic, so every instance returns identical texts and one can be
 * shared freely.
 */
public class RussianTexts implements AppStrings {
    @Override
    public String getSettingsTitle() {
        return "Настройки";
    }

    @Override
    public String getSoundOff() {
        // Paired with getSoundOn; the two read "sound off" and "sound on" and are separate
        // literals, so a wording change has to be made in both.
        return "Звук отключен";
    }

    @Override
    public String getConnectionLost() {
        // Reads "connection to the server was lost"; it is a plain sentence with no placeholder
        // for a reason or address.
        return "Обрыв связи с сервером";
    }

    @Override
    public String getGameSearchTitle() {
        return "Поиск игры";
    }

    @Override
    public String getDelayCardsOnTable() {
        return "Задержка карт на столе";
    }

    @Override
    public String getDeleteFromGameError() {
        return "Ошибка выдворения из игры";
    }

    @Override
    public String getDoNotTakeTwoLastBribes() {
        // One of the rule names, along with getDoNotTakeJacks, getDoNotTakeHearts,
        // getDoNotTakeQueens, getDoNotTakeKing and getDoNotTakeBribes; this one reads "don't take
        // the last two tricks".
        return "Не брать две последние взятки";
    }

    @Override
    public String getWest() {
        return "Запад";
    }

    @Override
    public String getLanguageTitle() {
        return "Язык";
    }

    @Override
    public String getEnterEmail() {
        return "Введите E-mail";
    }

    @Override
    public String getStatsTitle() {
        return "Статистика";
    }

    @Override
    public String getRussianButton() {
        // Names the language in its own script and uppercase like the other buttons;
        // getEnglishButton does the same for English.
        return "РУССКИЙ";
    }

    @Override
    public String getGamesButton() {
        return "ИГРЫ";
    }

    @Override
    public String getGameNotFound() {
        return "Игра не найдена";
    }

    @Override
    public String getUserAgreementTitle() {
        return "Пользовательское соглашение";
    }

    @Override
    public String getCopied() {
        return "Скопировано";
    }

    @Override
    public String getNoButton() {
        return "НЕТ";
    }

    @Override
    public String getLeaveGameQuestion() {
        return "Покинуть игру?";
    }

    @Override
    public String getWillBeSentSoon() {
        return "Скоро будет отправлено";
    }

    @Override
    public String getAuthorizationTitle() {
        return "Авторизация";
    }

    @Override
    public String getCardsButton() {
        return "КАРТЫ";
    }

    /**
     * The "100" is part of the literal, as it is in getTop100Title, and is not taken from any
     * shared constant.
     */
    @Override
    public String getTopListLoadError() {
        return "Ошибка загрузки списка ТОП 100";
    }

    @Override
    public String getRegistrationError() {
        return "Ошибка регистрации";
    }

    @Override
    public String getNorth() {
        return "Север";
    }

    @Override
    public String getEditProfileError() {
        return "Ошибка изменения имени или пароля";
    }

    @Override
    public String getContactsTitle() {
        return "Контакты";
    }

    @Override
    public String getMustPlayTrump() {
        // Hint for a player who lacks the led suit: "no suit, you must trump". getNeedNotPlayTrump
        // is its counterpart saying trumping is optional.
        return "Нет масти, нужно бить козырем";
    }

    /**
     * Paired with getHideLastRound, which adds the negation "Не" to the same phrase.
     */
    @Override
    public String getShowLastRound() {
        return "Отображать последний круг";
    }

    @Override
    public String getGameHidden() {
        // Paired with getGamePublic; together they read "game hidden" and "game open".
        return "Игра скрыта";
    }

    @Override
    public String getIncorrectCode() {
        return "Некорректный код";
    }

    @Override
    public String getGameCreateTitle() {
        return "Создание игры";
    }

    @Override
    public String getGroupNotFull() {
        return "Группа не полная";
    }

    @Override
    public String getDoNotTakeJacks() {
        // The literal uses the colloquial word "boys" rather than the name of the card.
        // getDoNotTakeQueens does the same with "girls".
        return "Не брать мальчиков";
    }

    @Override
    public String getCardBackButton() {
        return "РУБАШКИ";
    }

    @Override
    public String getRulesButton() {
        return "ПРАВИЛА";
    }

    @Override
    public String getDoNotTakeHearts() {
        return "Не брать червей";
    }

    @Override
    public String getChangePositionError() {
        return "Ошибка изменения места игрока";
    }

    @Override
    public String getSendButton() {
        return "ОТПРАВИТЬ";
    }

    @Override
    public String getPasswordsMismatch() {
        return "Пароли не совпадают";
    }

    @Override
    public String getRulesSettingsLabel() {
        return "Настройка правил";
    }

    @Override
    public String getNameTooLong() {
        return "Имя слишком длинное";
    }

    @Override
    public String getSaveButton() {
        return "СОХРАНИТЬ";
    }

    @Override
    public String getTop100Title() {
        // Title-case form of the top list name; the error text in getTopListLoadError spells it as
        // "ТОП 100" in capitals.
        return "Топ 100";
    }

    @Override
    public String getSendPasswordError() {
        return "Ошибка отправки пароля";
    }

    @Override
    public String getEnterPassword() {
        return "Введите пароль";
    }

    @Override
    public String getEmailLabel() {
        return "E-mail:";
    }

    @Override
    public String getLeaveGroupQuestion() {
        // Ends with a question mark, as getLeaveGameQuestion, getFindRandomGameQuestion and
        // getReadyQuestion do.
        return "Покинуть группу?";
    }

    @Override
    public String getCloseButton() {
        return "ЗАКРЫТЬ";
    }

    @Override
    public String getInvalidEmail() {
        return "Некорректный E-mail";
    }

    @Override
    public String getRegistrationTitle() {
        return "Регистрация";
    }

    /**
     * The trailing space lets a caller append a count directly. For example, "Онлайн: " + 12 gives
     * "Онлайн: 12".
     */
    @Override
    public String getOnlinePrefix() {
        return "Онлайн: ";
    }

    @Override
    public String getGamesTitle() {
        return "Игры";
    }

    /**
     * Starts with a space so it can follow a player name. For example, "Север" + this gives "Север
     * выбирает козырь" ("North chooses trump").
     */
    @Override
    public String getChoosesTrumpSuffix() {
        return " выбирает козырь";
    }

    @Override
    public String getSaveAgreementNotice() {
        // Warns that saving counts as accepting the agreement shown under getUserAgreementTitle.
        return "Сохранив, Вы подписываете соглашение";
    }

    @Override
    public String getPasswordWillBeSent() {
        return "Пароль будет отправлен на E-mail";
    }

    @Override
    public String getUseBot() {
        // Describes a state ("there are bots") rather than giving a command. getDoNotUseBot
        // returns the matching "no bots".
        return "Есть боты";
    }

    @Override
    public String getFindRandomGameQuestion() {
        return "Найти случайную игру?";
    }

    @Override
    public String getCardBackTitle() {
        return "Рубашки";
    }

    @Override
    public String getSocialHandle() {
        // A fixed handle rather than translated text, so it is not tied to the Russian wording.
        return "@sample_channel";
    }

    @Override
    public String getAdsLoading() {
        return "Загрузка рекламы...";
    }

    @Override
    public String getNameLabel() {
        return "Имя:";
    }

    @Override
    public String getCreateButton() {
        return "СОЗДАТЬ";
    }

    @Override
    public String getSaved() {
        return "Сохранено";
    }

    /**
     * Prefix meaning "moves: ", ending in a space so a player name can follow it.
     */
    @Override
    public String getMovePrefix() {
        return "Ходит: ";
    }

    @Override
    public String getHideDialogs() {
        return "Не отображать диалоги";
    }

    @Override
    public String getRulesSettingsTitle() {
        // This returns the same text as getRulesSettingsLabel, but as a separate literal. Callers can
        // choose either one, and each must be edited on its own.
        return "Настройка правил";
    }

    @Override
    public String getPasswordLabel() {
        return "Пароль:";
    }

    @Override
    public String getNoPlace() {
        return "Нет мест";
    }

    /**
     * Leading space for appending to a number. For example, 5 + " сек" gives "5 сек".
     */
    @Override
    public String getSecondsSuffix() {
        return " сек";
    }

    @Override
    public String getFourPlayersRequired() {
        // The player count is written into the sentence itself, so changing it means editing this
        // literal.
        return "Для игры необходимы 4 игрока";
    }

    /**
     * Mode name paired with getNegativePatchwork; the two differ only in the adjective "positive"
     * or "negative".
     */
    @Override
    public String getPositivePatchwork() {
        return "Положительный ералаш";
    }

    @Override
    public String getNewGameButton() {
        return "НОВАЯ ИГРА";
    }

    @Override
    public String getDoNotUseBot() {
        return "Нет ботов";
    }

    @Override
    public String getReadyQuestion() {
        return "Готовы к игре?";
    }

    @Override
    public String getCardsTitle() {
        return "Карты";
    }

    @Override
    public String getDoNotTakeQueens() {
        return "Не брать девочек";
    }

    @Override
    public String getNeedNotPlayKingOfHearts() {
        // Tells a player without the led suit that playing the king of hearts is optional.
        // getMustPlayKingOfHearts is the mandatory form.
        return "Нет масти, можно не ходить короля червей";
    }

    @Override
    public String getRulesLabel() {
        return "Правила";
    }

    @Override
    public String getPasswordCharsRequirement() {
        // States the allowed password characters (Latin letters or digits). The text does not
        // check them itself.
        return "Пароль должен содержать латинские символы или цифры";
    }

    @Override
    public String getBlacklisted() {
        return "Вы в черном списке у игрока";
    }

    @Override
    public String getYourMove() {
        return "Вы ходите";
    }

    @Override
    public String getReturnGameButton() {
        return "НАЗАД В ИГРУ";
    }

    @Override
    public String getVersionOutdated() {
        return "Версия устарела. Обновите приложение";
    }

    @Override
    public String getError() {
        return "Ошибка";
    }

    @Override
    public String getPraiseSuit() {
        return "Хваленки";
    }

    @Override
    public String getRulesTitle() {
        // This returns the same text as getRulesLabel, as a separate literal.
        return "Правила";
    }

    @Override
    public String getDoNotTakeKing() {
        return "Не брать кинга";
    }

    @Override
    public String getNegativePatchwork() {
        return "Отрицательный ералаш";
    }

    @Override
    public String getPasswordAgainLabel() {
        return "Пароль еще раз:";
    }

    @Override
    public String getCancelButton() {
        return "ОТМЕНА";
    }

    @Override
    public String getAccessDenied() {
        return "Доступ запрещен";
    }

    @Override
    public String getOkButton() {
        return "ОК";
    }

    @Override
    public String getDelaySettingsTitle() {
        return "Настройка задержки";
    }

    @Override
    public String getSoundOn() {
        return "Звук включен";
    }

    @Override
    public String getStartButton() {
        return "СТАРТ";
    }

    @Override
    public String getUserDataLoadError() {
        return "Ошибка загрузки данных пользователя";
    }

    @Override
    public String getContactEmail() {
        return "contact@cardgame.example";
    }

    @Override
    public String getBackgroundTitle() {
        return "Фон";
    }

    @Override
    public String getSendPasswordTitle() {
        return "Выслать пароль на почту";
    }

    @Override
    public String getPasswordTooShort() {
        // Says the password must be longer than 5 characters. The number lives only in this
        // literal.
        return "Пароль должен быть длиннее 5 символов";
    }

    @Override
    public String getPasteButton() {
        return "ВСТАВИТЬ";
    }

    @Override
    public String getEnterButton() {
        return "ВОЙТИ";
    }

    @Override
    public String getInvalidCredentials() {
        return "Не верный email или пароль";
    }

    @Override
    public String getDoNotTakeBribes() {
        return "Не брать взятки";
    }

    @Override
    public String getYesButton() {
        return "ДА";
    }

    @Override
    public String getEast() {
        return "Восток";
    }

    @Override
    public String getServerUnavailable() {
        return "Сервер не доступен";
    }

    @Override
    public String getTurnStatus(int turn) {
        // Maps 1 to "waiting for your move" and 2 to "you move". Every other value, including 0
        // and negatives, gets "your move". For example, getTurnStatus(3) returns "Ваш ход".
        switch (turn) {
            case 1:
                return "Ждем Вашего хода";
            case 2:
                // This is the same text as getYourMove, but the two are separate literals, so
                // editing one does not change the other.
                return "Вы ходите";
            default:
                return "Ваш ход";
        }
    }

    /**
     * Prefix for a minimum rating value, ending in a space so the number can be appended.
     */
    @Override
    public String getMinMmrPrefix() {
        return "Мин. ММР: ";
    }

    @Override
    public String getYou() {
        return "Вы";
    }

    @Override
    public String getGameCreationError() {
        return "Ошибка создания игры";
    }

    @Override
    public String getEmailExists() {
        return "Указанная почта уже есть";
    }

    /**
     * The negated form of getShowLastRound, kept as its own literal.
     */
    @Override
    public String getHideLastRound() {
        return "Не отображать последний круг";
    }

    @Override
    public String getNoRights() {
        return "Нет прав";
    }

    @Override
    public String getChooseTrump() {
        return "Выберите козырь";
    }

    @Override
    public String getYourEmailLabel() {
        return "Ваш E-mail:";
    }

    @Override
    public String getShowDialogs() {
        // Paired with getHideDialogs, which is the same phrase with "Не" in front.
        return "Отображать диалоги";
    }

    @Override
    public String getAccountBlocked() {
        return "Аккаунт заблокирован";
    }

    @Override
    public String getEnterName() {
        return "Введите имя";
    }

    @Override
    public String getBackgroundButton() {
        return "ФОН";
    }

    @Override
    public String getAuthorizationError() {
        return "Ошибка авторизации";
    }

    @Override
    public String getMustPlayKingOfHearts() {
        return "Нет масти, ходить королем червей";
    }

    /**
     * Ends in a space so a game identifier can follow it, giving "Игра " plus the identifier.
     */
    @Override
    public String getGamePrefix() {
        return "Игра ";
    }

    @Override
    public String getGamePublic() {
        return "Игра открыта";
    }

    @Override
    public String getEmailNotFound() {
        return "Указанная почта не найдена";
    }

    @Override
    public String getEnglishButton() {
        // This stays in English rather than being translated, to match getRussianButton, which names its
        // language in Russian.
        return "ENGLISH";
    }

    @Override
    public String getRepeatPassword() {
        return "Повторите пароль";
    }

    @Override
    public String getGameClosingSoon() {
        // The 30-second delay is part of the sentence, so the text changes only if this literal is
        // edited.
        return "Игра закроется через 30 секунд";
    }

    @Override
    public String getNeedNotPlayTrump() {
        // The optional counterpart of getMustPlayTrump: "no suit, you need not trump".
        return "Нет масти, можно не бить козырем";
    }

    @Override
    public String getHurryUp(int hint) {
        // Picks a prompt by hint: 1 gives "come on, move" and 2 gives "we're waiting for you". Any
        // other value returns "Ваш ход!", which differs from getTurnStatus's default only by the
        // exclamation mark.
        switch (hint) {
            case 1:
                return "Ну же, ходите";
            case 2:
                return "Мы ждём Вас";
            default:
                return "Ваш ход!";
        }
    }
}
