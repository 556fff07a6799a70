package app.io;

/**
 * Declares no members and inherits everything from IoHelperBase.
 */
public final class IoHelper extends IoHelperBase {
}
