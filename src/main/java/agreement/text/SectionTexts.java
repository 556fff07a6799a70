/*
 * Supplies, through the GameStrings interface, the fixed Russian wording of a five-section user
 * agreement and of an appendix of chat rules, with one string per heading or numbered clause. The
 * class has no fields or state. Every method returns string literals joined with +, so each result
 * is a compile-time constant and is the same on every call. Each clause string already starts with
 * its own number and carries its own line breaks, so a caller only chooses the order of the calls
 * and places each heading before its clauses.
 */
package agreement.text;

/**
 * Holds the fixed Russian text of the user agreement and its appendix, one getter per heading or
 * clause. A getter is named after its section and clause number: getFinalClause7 returns clause
 * 5.7, and getGeneralClause1 returns clause 1.1. Texts cannot be moved between getters without
 * changing which slot each one fills.
 */
public class SectionTexts implements GameStrings
{
    /**
     * Headings hold only the number and title, with no trailing period or newline. Any gap between
     * a heading and its first clause has to come from the caller.
     */
    @Override public String getGeneralHeading()
    {
        // The Cyrillic letters, and the «» quotes used in other clauses, sit directly in the
        // literals. The source must be compiled with the encoding it was saved in, or every
        // returned string comes out garbled.
        return "1. Общие положения";
    }

    /**
     * The seven final clauses are scattered through the file in the order 5.7, 5.4, 5.5, 5.2, 5.3,
     * 5.6, 5.1. Find them by getter name, never by position.
     */
    @Override public String getFinalClause7()
    {
        // Each "\n" hard-wraps the text into short lines, and the last line has no trailing
        // newline. A display that joins several clauses must add its own break between them.
        return "5.7. Настоящее Соглашение вступает в силу с момента\n" +
                "опубликования или с момента его обновления, а для\n" +
                "вновь регистрирующихся, с момента создания\n" +
                "Пользователем учетной записи.";
    }

    /**
     * Section 4 has six clauses, from getAdminClause1 to getAdminClause6. This one rules out the
     * Administration's liability for other users' actions.
     */
    @Override public String getAdminClause2()
    {
        return "4.2. Администрация не несет ответственности\n" +
                "перед Пользователем за действия других\n" +
                "пользователей.";
    }

    /**
     * This is the last user clause. Its «как есть» ("as is") wording repeats the one in clause 5.1
     * (getFinalClause1), so changing that phrase in one place may call for the same change in the
     * other.
     */
    @Override public String getUserClause7()
    {
        return "3.7. Так как сервис предоставляются Пользователю\n" +
                "«как есть» без каких-либо гарантийных обязательств\n" +
                "со стороны Администрации, Пользователь согласен не\n" +
                "апеллировать к Администрации по поводу, качества,\n" +
                "количества, порядка и сроков предоставляемых ему\n" +
                "игровых возможностей и услуг.";
    }

    /**
     * Clause 5.4 lets the Administration drop the agreement only after notifying users. Clause 5.6
     * (getFinalClause6) allows text changes without special notice, so the two cover different
     * cases.
     */
    @Override public String getFinalClause4()
    {
        return "5.4. Администрация вправе, после уведомления\n" +
                "Пользователей, в одностороннем внесудебном порядке\n" +
                "отказаться от настоящего Соглашения и прекратить\n" +
                "предоставление услуг.";
    }

    /**
     * Clause 5.5 ties the force of amendments to their publication on the Game's public resources,
     * the same channel named in clause 5.6.
     */
    @Override public String getFinalClause5()
    {
        return "5.5. Все изменения и дополнения к настоящему\n" +
                "Соглашению являются неотъемлемой его частью и\n" +
                "обязательны для исполнения с момента опубликования\n" +
                "на общедоступных ресурсах Игры.";
    }

    /**
     * Items start with "- " and their continuation lines with two spaces, so the list's hanging
     * indent is part of the text itself. A display that trims leading spaces or reflows the lines
     * loses that layout.
     */
    @Override public String getChatClause2()
    {
        return "1.2. В процессе общения недопустимым является:\n" +
                "- Оскорбление других участников общения, равно\n" +
                "  как и их родных и близких.\n" +
                "- Намеренное использование имен других пользователей,\n" +
                "  в том числе и в оскорбительных сочетаниях.\n" +
                "- Использование нецензурной лексики в любом виде.\n" +
                "- Распространение информации, касающейся личной\n" +
                "  жизни других игроков, без их ведома и согласия.\n" +
                "- Сообщения, содержащие высказывания расистского\n" +
                "  толка, призывы к свержению власти насильственным\n" +
                "  путем, разжигание межнациональной розни,\n" +
                "  порнографические материалы, унижение достоинства\n" +
                "  лиц того или иного пола, или сексуальной ориентации\n" +
                "  и все, что попадает под статьи УК РФ.\n" +
                "- Обсуждение нелегальных наркотических веществ.\n" +
                "- Угрозы физического насилия и прочих противоправных\n" +
                "  действий в отношении других участников общения,\n" +
                "  равно как и их родных и близких, а также\n" +
                "  принадлежащего им имущества, движимого и\n" +
                "  недвижимого.";
    }

    /**
     * Clause 5.2 is eight lines long, and its "agrees not to appeal" wording overlaps clause 3.7
     * (getUserClause7).
     */
    @Override public String getFinalClause2()
    {
        return "5.2. Администрация не дает Пользователю никакой\n" +
                "гарантии того, что он извлечет выгоду или\n" +
                "пользу от использования Игры. Кроме того,\n" +
                "Пользователь согласен не апеллировать к\n" +
                "Администрации по поводу качества предоставляемых\n" +
                "ему услуг, а также по поводу любого возможного\n" +
                "ущерба, причиненного ему вследствие использования\n" +
                "и получения доступа к Игре.";
    }

    /**
     * This is the second and last clause of section 2. It links the refusal of further use of the
     * Game to a breach of the agreement.
     */
    @Override public String getSubjectClause2()
    {
        return "2.2. В случае нарушения Пользователем условий\n" +
                "настоящего Соглашения Администрация в праве\n" +
                "отказать ему в дальнейшем использовании Игры.";
    }

    /**
     * Clause 3.4 both forbids using software errors and requires reporting them, along with the
     * people who use them.
     */
    @Override public String getUserClause4()
    {
        return "3.4. Пользователь не имеет права использовать\n" +
                "ошибки программного обеспечения и обязан\n" +
                "незамедлительно сообщать Администрации о них,\n" +
                "а так же о лицах, использующих ошибки.";
    }

    /**
     * Clause 4.3 makes an exception to non-disclosure of registration data for cases set by the
     * law of the Russian Federation.
     */
    @Override public String getAdminClause3()
    {
        return "4.3. Администрация обязуется не разглашать\n" +
                "информацию о Пользователе, размещенную им\n" +
                "при регистрации, кроме случаев, предусмотренных\n" +
                "законодательством РФ.";
    }

    /**
     * Together the main headings run 1 general, 2 subject, 3 user, 4 Administration and 5 final.
     * The appendix heading and the chat heading come separately.
     */
    @Override public String getFinalHeading()
    {
        return "5. Заключительные положения";
    }

    /**
     * Heading for the six getAdminClause getters.
     */
    @Override public String getAdminHeading()
    {
        return "4. Права и обязанности Администрации";
    }

    /**
     * Heading for the seven getUserClause getters, 3.1 to 3.7.
     */
    @Override public String getUserHeading()
    {
        return "3. Права и обязанности Пользователя";
    }

    @Override public String getGeneralClause1()
    {
        // This is the first of two separate "1.1." clauses. This one belongs under "1. Общие
        // положения" (getGeneralHeading), and its partner 1.2 is in getGeneralClause2.
        return "1.1. Проект Кинг рассчитан на одновременное\n" +
                "и круглосуточное использование его большим\n" +
                "количеством людей (далее Пользователи)";
    }

    @Override public String getChatClause1()
    {
        // This is the second "1.1.", which belongs under "1. Правила общения" (getChatHeading), with
        // its 1.2 in getChatClause2. The clause number alone does not identify the text, so check the
        // heading it falls under.
        return "1.1. Основное правило общения - взаимное уважение\n" +
                "и вежливость. Уважайте самих себя, уважайте\n" +
                "окружающих.";
    }

    /**
     * At thirteen lines, this is the longest user clause. Its list of conduct bans overlaps
     * appendix rule 1.2 (getChatClause2), so wording changes may need to go to both.
     */
    @Override public String getUserClause6()
    {
        return "3.6. Пользователь обязуется уважительно и корректно\n" +
                "относиться к другим Пользователям игры и\n" +
                "Администрации, не использовать ненормативную лексику,\n" +
                "не порочить действия других игроков и Администрации,\n" +
                "не использовать завуалированную терминологию или\n" +
                "жаргон, не угрожать насилием и физической\n" +
                "расправой, не распространять\n" +
                "материалы, пропагандирующие неприятие или ненависть\n" +
                "к любой расе, религии, культуре, нации, народу, языку,\n" +
                "политике, идеологии или общественному движению, не\n" +
                "рекламировать порно-сайты, наркотики и ресурсы,\n" +
                "содержащие подобную информацию, а также совершать\n" +
                "иные подобные действия.";
    }

    /**
     * Clause 3.3 places the duty to keep the password and e-mail address secret, and the resulting
     * losses, on the user.
     */
    @Override public String getUserClause3()
    {
        return "3.3. Пользователь обязан самостоятельно обеспечивать\n" +
                "тайну своего пароля, адреса электронной почты и\n" +
                "иных данных, разглашение которых может повлечь\n" +
                "за собой наступление негативных последствий для\n" +
                "Пользователя. Пользователь единолично несет\n" +
                "ответственность по всем рискам и убыткам в связи\n" +
                "с этим.";
    }

    /**
     * This is the first Administration clause. It covers technical failures regardless of their
     * cause.
     */
    @Override public String getAdminClause1()
    {
        return "4.1. Администрация приложит все усилия по\n" +
                "недопущению сбоев, но не несет ответственности\n" +
                "за временные технические сбои и перерывы в\n" +
                "работе Игры, вне зависимости от причин таких\n" +
                "сбоев.";
    }

    /**
     * Clause 5.3 sets an indefinite term. That is why ending the agreement is left to clause 5.4.
     */
    @Override public String getFinalClause3()
    {
        return "5.3. Соглашение заключается на неопределенный срок\n" +
                "и не предполагает срока окончания данного\n" +
                "Соглашения.";
    }

    /**
     * Clause 5.6 covers changes to the text itself, which take effect through publication of a new
     * version.
     */
    @Override public String getFinalClause6()
    {
        return "5.6. Текст настоящего Соглашения может быть изменен\n" +
                "Администрацией без специальных уведомлений\n" +
                "Пользователя путем опубликования новой версии\n" +
                "Соглашения на общедоступных ресурсах Игры.";
    }

    /**
     * Clause 5.1 opens section 5. The bracketed exception at its end is part of the returned text.
     */
    @Override public String getFinalClause1()
    {
        return "5.1. Принимая условия настоящего соглашения,\n" +
                "Пользователь согласен с тем, что использует\n" +
                "сервис Игры по своей доброй воле и на свой\n" +
                "собственный риск. Все сервисы предоставляются\n" +
                "Пользователю «как есть» без каких-либо\n" +
                "гарантийных обязательств со стороны Администрации\n" +
                "по уведомлению об изменениях игрового процесса\n" +
                "(кроме специально оговоренных случаев).";
    }

    /**
     * This is the highest-numbered Administration clause. It covers harm from the user's own
     * unqualified actions and from third parties.
     */
    @Override public String getAdminClause6()
    {
        return "4.6. Администрация не несет ответственности за\n" +
                "убытки или иной вред, возникший у Пользователя\n" +
                "в связи с его неквалифицированными действиями,\n" +
                "а также действиями третьих лиц.";
    }

    /**
     * Clause 4.4 refers back to cases "stipulated by this Agreement" without naming a clause
     * number.
     */
    @Override public String getAdminClause4()
    {
        return "4.4. Администрация обязуется не изменять логин\n" +
                "и пароль Пользователя без его согласия, кроме\n" +
                "оговоренных настоящим Соглашением случаев.";
    }

    /**
     * At eleven lines, clause 2.1 is the longest in section 2. It names the e-mail address as the
     * login, which clauses 3.3 and 4.4 then protect.
     */
    @Override public String getSubjectClause1()
    {
        return "2.1. Администрация предоставляет Пользователю\n" +
                "возможность круглосуточного использования Игры,\n" +
                "за исключением времени проведения\n" +
                "профилактических и иных работ, а так же иных\n" +
                "обстоятельств, препятствующих Пользователю\n" +
                "осуществить доступ к Игре, а Пользователь,\n" +
                "выбрав себе логин (адрес электронной почты) и\n" +
                "пароль, которые позволят идентифицировать его\n" +
                "среди других пользователей Игры, использует\n" +
                "игру в строгом соответствии с правилами Игры и\n" +
                "настоящим соглашением.";
    }

    @Override public String getAppendixHeading()
    {
        // This is the appendix heading. The "1. Правила общения" section and its clauses in
        // getChatClause1 and getChatClause2 use their own numbering, separate from the main agreement's
        // sections 1 to 5.
        return "Приложение №1 к пользовательскому соглашению";
    }

    /**
     * Clause 3.5 covers interference with program code and unauthorised access to the user
     * database.
     */
    @Override public String getUserClause5()
    {
        return "3.5. Пользователь не имеет права вмешиваться в\n" +
                "программный код, несанкционированно получать\n" +
                "доступ к компьютерной системе Администрации,\n" +
                "получать, без надлежащего разрешения Администрации,\n" +
                "доступ к базе данных пользователей игры или к\n" +
                "иным материалам.";
    }

    /**
     * Clause 3.1 limits the account to personal use and adds a rule on acceptable names. Clause
     * 3.2 (getUserClause2) then lets users change that name.
     */
    @Override public String getUserClause1()
    {
        return "3.1. Пользователь имеет право использовать игровые\n" +
                "возможности зарегистрированного аккаунта\n" +
                "исключительно в личных целях. Имя должно быть\n" +
                "адекватным общепринятым понятиям морали и этики.";
    }

    /**
     * Heading for section 2, whose two clauses come from getSubjectClause1 and getSubjectClause2.
     */
    @Override public String getSubjectHeading()
    {
        return "2. Предмет соглашения";
    }

    /**
     * Clause 1.2 introduces the term Администрация ("Administration"), which every later section
     * uses.
     */
    @Override public String getGeneralClause2()
    {
        return "1.2. Собственник Игры (далее Администрация)\n" +
                "обязуется обеспечить доступ Пользователя к\n" +
                "Игре.";
    }

    @Override public String getChatHeading()
    {
        // This heading shares the number "1." with getGeneralHeading because it starts the appendix's own
        // sequence.
        return "1. Правила общения";
    }

    /**
     * Clause 3.2 allows name and password changes only "in the established game procedure". That
     * procedure is not spelled out in the text.
     */
    @Override public String getUserClause2()
    {
        return "3.2. Пользователь имеет право на изменение своего\n" +
                "имени и пароля в любое удобное ему время в\n" +
                "определенном игровом порядке.";
    }

    /**
     * Clause 4.5 promises improvement but disclaims error-free software and uninterrupted
     * hardware, in the same vein as clause 4.1.
     */
    @Override public String getAdminClause5()
    {
        return "4.5. Администрация обязуется регулярно\n" +
                "совершенствовать аппаратно-программный комплекс,\n" +
                "но не гарантирует, что программное обеспечение\n" +
                "Игры не содержит ошибок, аппаратная часть не\n" +
                "выйдет из рабочих параметров и будет\n" +
                "функционировать бесперебойно.";
    }
}
