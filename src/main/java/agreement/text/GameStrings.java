/*
 * Declares the texts of a user agreement as getters: headings for the general, subject, user,
 * admin, chat, final and appendix sections, with numbered clauses under them. The declaration
 * order is mixed, so a renderer must call the getters by name in section order.
 */
package agreement.text;

public interface GameStrings {
    String getGeneralHeading();

    String getFinalClause7();

    String getAdminClause2();

    String getUserClause7();

    String getFinalClause4();

    String getFinalClause5();

    String getChatClause2();

    String getFinalClause2();

    String getSubjectClause2();

    String getUserClause4();

    String getAdminClause3();

    String getFinalHeading();

    String getAdminHeading();

    String getUserHeading();

    String getGeneralClause1();

    String getChatClause1();

    String getUserClause6();

    String getUserClause3();

    String getAdminClause1();

    String getFinalClause3();

    String getFinalClause6();

    String getFinalClause1();

    String getAdminClause6();

    String getAdminClause4();

    String getSubjectClause1();

    /**
     * The one heading with no clause getters declared here.
     */
    String getAppendixHeading();

    String getUserClause5();

    String getUserClause1();

    String getSubjectHeading();

    String getGeneralClause2();

    String getChatHeading();

    String getUserClause2();

    String getAdminClause5();
}
