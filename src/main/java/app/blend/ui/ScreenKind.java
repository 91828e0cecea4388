package app.blend.ui;

/**
 * Which way a picker was opened: First goes on to the next step, Second returns to the editor.
 */
public enum ScreenKind {
    BGFirst, BGSecond, BIKEFirst, BIKESecond
}
