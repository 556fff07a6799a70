package agreement.text;

/**
 * The Russian set of interface texts. Every method returns a fixed literal and the class holds no
 * state, so one instance can serve every caller.
 */
public class RussianTexts implements AppStrings {
    @Override
    public String getText1() {
        return "Настройки";
    }

    @Override
    public String getText2() {
        return "Звук отключен";
    }

    @Override
    public String getText3() {
        return "Обрыв связи с сервером";
    }

    @Override
    public String getText4() {
        return "Поиск игры";
    }

    @Override
    public String getText5() {
        return "Задержка карт на столе";
    }

    @Override
    public String getText6() {
        return "Ошибка выдворения из игры";
    }

    @Override
    public String getText7() {
        return "Не брать две последние взятки";
    }

    @Override
    public String getText8() {
        return "Запад";
    }

    @Override
    public String getText9() {
        return "Язык";
    }

    @Override
    public String getText10() {
        return "Введите E-mail";
    }

    @Override
    public String getText11() {
        return "Статистика";
    }

    @Override
    public String getText12() {
        return "РУССКИЙ";
    }

    @Override
    public String getText13() {
        return "ИГРЫ";
    }

    @Override
    public String getText14() {
        return "Игра не найдена";
    }

    @Override
    public String getText15() {
        return "Пользовательское соглашение";
    }

    @Override
    public String getText16() {
        return "Скопировано";
    }

    /**
     * Button labels in this class are written entirely in capitals, while messages and titles use
     * normal case.
     */
    @Override
    public String getText17() {
        return "НЕТ";
    }

    @Override
    public String getText18() {
        return "Покинуть игру?";
    }

    @Override
    public String getText19() {
        return "Скоро будет отправлено";
    }

    @Override
    public String getText20() {
        return "Авторизация";
    }

    @Override
    public String getText21() {
        // The upper-case variants, such as КАРТЫ, ИГРЫ, РУБАШКИ, ПРАВИЛА and ФОН, are their own
        // literals rather than upper-cased versions of the mixed-case ones. A wording change has
        // to be made in both places.
        return "КАРТЫ";
    }

    @Override
    public String getText22() {
        return "Ошибка загрузки списка ТОП 100";
    }

    @Override
    public String getText23() {
        return "Ошибка регистрации";
    }

    @Override
    public String getText24() {
        return "Север";
    }

    @Override
    public String getText25() {
        return "Ошибка изменения имени или пароля";
    }

    @Override
    public String getText26() {
        return "Контакты";
    }

    @Override
    public String getText27() {
        return "Нет масти, нужно бить козырем";
    }

    @Override
    public String getText28() {
        return "Отображать последний круг";
    }

    @Override
    public String getText29() {
        return "Игра скрыта";
    }

    @Override
    public String getText30() {
        return "Некорректный код";
    }

    @Override
    public String getText31() {
        return "Создание игры";
    }

    @Override
    public String getText32() {
        return "Группа не полная";
    }

    @Override
    public String getText33() {
        return "Не брать мальчиков";
    }

    @Override
    public String getText34() {
        return "РУБАШКИ";
    }

    @Override
    public String getText35() {
        return "ПРАВИЛА";
    }

    @Override
    public String getText36() {
        return "Не брать червей";
    }

    @Override
    public String getText37() {
        return "Ошибка изменения места игрока";
    }

    @Override
    public String getText38() {
        return "ОТПРАВИТЬ";
    }

    @Override
    public String getText39() {
        return "Пароли не совпадают";
    }

    @Override
    public String getText40() {
        return "Настройка правил";
    }

    @Override
    public String getText41() {
        return "Имя слишком длинное";
    }

    @Override
    public String getText42() {
        return "СОХРАНИТЬ";
    }

    @Override
    public String getText43() {
        return "Топ 100";
    }

    @Override
    public String getText44() {
        return "Ошибка отправки пароля";
    }

    @Override
    public String getText45() {
        return "Введите пароль";
    }

    @Override
    public String getText46() {
        return "E-mail:";
    }

    @Override
    public String getText47() {
        return "Покинуть группу?";
    }

    @Override
    public String getText48() {
        return "ЗАКРЫТЬ";
    }

    @Override
    public String getText49() {
        return "Некорректный E-mail";
    }

    @Override
    public String getText50() {
        return "Регистрация";
    }

    @Override
    public String getText51() {
        // The trailing space separates the label from the value appended after it. For example,
        // appending 12 gives "Онлайн: 12".
        return "Онлайн: ";
    }

    @Override
    public String getText52() {
        return "Игры";
    }

    @Override
    public String getText53() {
        // The leading space is part of the text, because a seat or player name goes in front of
        // it. For example, "Север" plus this text gives "Север выбирает козырь".
        return " выбирает козырь";
    }

    @Override
    public String getText54() {
        return "Сохранив, Вы подписываете соглашение";
    }

    @Override
    public String getText55() {
        return "Пароль будет отправлен на E-mail";
    }

    @Override
    public String getText56() {
        return "Есть боты";
    }

    @Override
    public String getText57() {
        return "Найти случайную игру?";
    }

    @Override
    public String getText58() {
        return "Рубашки";
    }

    @Override
    public String getText59() {
        return "@sample_channel";
    }

    @Override
    public String getText60() {
        return "Загрузка рекламы...";
    }

    @Override
    public String getText61() {
        return "Имя:";
    }

    @Override
    public String getText62() {
        return "СОЗДАТЬ";
    }

    @Override
    public String getText63() {
        return "Сохранено";
    }

    @Override
    public String getText64() {
        // The trailing space is needed because the name of the player whose turn it is is appended
        // directly after this text.
        return "Ходит: ";
    }

    @Override
    public String getText65() {
        return "Не отображать диалоги";
    }

    @Override
    public String getText66() {
        // This returns the same text as getText40, but as a separate literal. Callers can
        // choose either one, and each must be edited on its own.
        return "Настройка правил";
    }

    @Override
    public String getText67() {
        return "Пароль:";
    }

    @Override
    public String getText68() {
        return "Нет мест";
    }

    @Override
    public String getText69() {
        // The leading space keeps the number apart from the unit. For example, 5 plus this text
        // gives "5 сек".
        return " сек";
    }

    @Override
    public String getText70() {
        // The player count of 4 is written into the text and is not linked to any constant.
        return "Для игры необходимы 4 игрока";
    }

    @Override
    public String getText71() {
        return "Положительный ералаш";
    }

    @Override
    public String getText72() {
        return "НОВАЯ ИГРА";
    }

    @Override
    public String getText73() {
        return "Нет ботов";
    }

    @Override
    public String getText74() {
        return "Готовы к игре?";
    }

    @Override
    public String getText75() {
        return "Карты";
    }

    @Override
    public String getText76() {
        return "Не брать девочек";
    }

    @Override
    public String getText77() {
        return "Нет масти, можно не ходить короля червей";
    }

    @Override
    public String getText78() {
        return "Правила";
    }

    @Override
    public String getText79() {
        return "Пароль должен содержать латинские символы или цифры";
    }

    @Override
    public String getText80() {
        return "Вы в черном списке у игрока";
    }

    @Override
    public String getText81() {
        return "Вы ходите";
    }

    @Override
    public String getText82() {
        return "НАЗАД В ИГРУ";
    }

    @Override
    public String getText83() {
        return "Версия устарела. Обновите приложение";
    }

    @Override
    public String getError() {
        return "Ошибка";
    }

    @Override
    public String getText84() {
        return "Хваленки";
    }

    @Override
    public String getText85() {
        // This returns the same text as getText78, as a separate literal.
        return "Правила";
    }

    @Override
    public String getText86() {
        return "Не брать кинга";
    }

    @Override
    public String getText87() {
        return "Отрицательный ералаш";
    }

    @Override
    public String getText88() {
        return "Пароль еще раз:";
    }

    @Override
    public String getText89() {
        return "ОТМЕНА";
    }

    @Override
    public String getText90() {
        return "Доступ запрещен";
    }

    @Override
    public String getText91() {
        return "ОК";
    }

    @Override
    public String getText92() {
        return "Настройка задержки";
    }

    @Override
    public String getText93() {
        return "Звук включен";
    }

    @Override
    public String getText94() {
        return "СТАРТ";
    }

    @Override
    public String getText95() {
        return "Ошибка загрузки данных пользователя";
    }

    @Override
    public String getText96() {
        return "contact@cardgame.example";
    }

    @Override
    public String getText97() {
        return "Фон";
    }

    @Override
    public String getText98() {
        return "Выслать пароль на почту";
    }

    @Override
    public String getText99() {
        // The limit of 5 appears only in this text and is not tied to any check here. If the
        // password validation changes, this text has to be updated by hand.
        return "Пароль должен быть длиннее 5 символов";
    }

    @Override
    public String getText100() {
        return "ВСТАВИТЬ";
    }

    @Override
    public String getText101() {
        return "ВОЙТИ";
    }

    @Override
    public String getText102() {
        return "Не верный email или пароль";
    }

    @Override
    public String getText103() {
        return "Не брать взятки";
    }

    @Override
    public String getText104() {
        return "ДА";
    }

    @Override
    public String getText105() {
        return "Восток";
    }

    @Override
    public String getText106() {
        return "Сервер не доступен";
    }

    @Override
    public String getText107(int turn) {
        // Only 1 and 2 have their own texts. Every other value, including 0 and negatives, falls
        // through to "Ваш ход", so a new status code shows that text until it gets its own case.
        switch (turn) {
            case 1:
                return "Ждем Вашего хода";
            case 2:
                // This is the same text as getText81, but the two are separate literals, so
                // editing one does not change the other.
                return "Вы ходите";
            default:
                return "Ваш ход";
        }
    }

    @Override
    public String getText108() {
        // The trailing space is needed because the rating value is appended directly after this
        // text.
        return "Мин. ММР: ";
    }

    @Override
    public String getText109() {
        return "Вы";
    }

    @Override
    public String getText110() {
        return "Ошибка создания игры";
    }

    @Override
    public String getText111() {
        return "Указанная почта уже есть";
    }

    @Override
    public String getText112() {
        return "Не отображать последний круг";
    }

    @Override
    public String getText113() {
        return "Нет прав";
    }

    @Override
    public String getText114() {
        return "Выберите козырь";
    }

    @Override
    public String getText115() {
        return "Ваш E-mail:";
    }

    @Override
    public String getText116() {
        return "Отображать диалоги";
    }

    @Override
    public String getText117() {
        return "Аккаунт заблокирован";
    }

    @Override
    public String getText118() {
        return "Введите имя";
    }

    @Override
    public String getText119() {
        return "ФОН";
    }

    @Override
    public String getText120() {
        return "Ошибка авторизации";
    }

    @Override
    public String getText121() {
        return "Нет масти, ходить королем червей";
    }

    @Override
    public String getText122() {
        // The trailing space separates the word from the game number or name appended after it.
        // For example, appending 7 gives "Игра 7".
        return "Игра ";
    }

    @Override
    public String getText123() {
        return "Игра открыта";
    }

    @Override
    public String getText124() {
        return "Указанная почта не найдена";
    }

    @Override
    public String getText125() {
        // This stays in English rather than being translated, to match getText12, which names its
        // language in Russian.
        return "ENGLISH";
    }

    @Override
    public String getText126() {
        return "Повторите пароль";
    }

    @Override
    public String getText127() {
        // The 30 seconds appears only in this text and is not tied to any timer here. It has to be
        // kept in step with the actual delay by hand.
        return "Игра закроется через 30 секунд";
    }

    @Override
    public String getText128() {
        return "Нет масти, можно не бить козырем";
    }

    @Override
    public String getText129(int hint) {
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
