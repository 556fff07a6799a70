/*
 * Builds a text-entry panel with an input area across the top, an optional emoji picker and paste,
 * cancel and OK buttons along the bottom. The constructor lays out all rows once. activate then
 * arms the dialog for one request: it stores a handler, loads the text and length limit, shows the
 * on-screen keyboard and either fills or collapses the picker row. Picker tabs and list entries
 * insert text into the area, and each string shown or pasted first passes through the listener's
 * emoji filter. onOk hands the trimmed text to the handler once, stripped of emoji when they are
 * not allowed, while onCancel drops the handler unused; both then ask the listener to close.
 */
package beltabex.y.king.views.net;

import app.cards.EmojiGroup;

import com.badlogic.gdx.Gdx;

import app.input.ViewFactory;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import agreement.text.AppStrings;

public class InputDialog extends Table {

    /**
     * Skin style name used for every picker tab button built by createButtonSymbol.
     */
    private static final String SKIN_BUTTON_SYMBOL_EMPTY = "symbol-empty";
    /**
     * Side length of a picker tab button; the tab cells take this size through the button's width
     * and height.
     */
    public static final float SYMBOL_SIZE = 120;
    /**
     * Symbol set shown by the last picker tab; build lays it out like the EmojiGroup arrays, in
     * two rows of about half the entries each, filtering each entry through the listener first.
     */
    public static final String[] CHARS = {
        // DINGBATS, ENCLOSED ALPHANUMERICS, DINGBAT NEGATIVE CIRCLED DIGITS
        "\u2761",
        "\u2762",
        "\u2763",
        "\u2765",
        "\u2766",
        "\u2767",
        "\u2460",
        "\u2461",
        "\u2462",
        "\u2463",
        "\u2464",
        "\u2465",
        "\u2466",
        "\u2467",
        "\u2468",
        "\u2469",
        "\u2776",
        "\u2777",
        "\u2778",
        "\u2779",
        "\u277a",
        "\u277b",
        "\u277c",
        "\u277d",
        "\u277e",
        "\u277f",

        // MATHEMATICAL OPERATORS
        "\u2224",
        "\u2225",
        "\u2226",
        "\u2227",
        "\u2228",
        "\u2229",
        "\u222a",
        "\u222b",
        "\u222c",
        "\u222d",
        "\u222e",
        "\u222f",
        "\u2234",
        "\u2235",
        "\u2236",
        "\u2237",
        "\u2238",
        "\u2239",
        "\u223a",
        "\u223b",
        "\u2295",
        "\u2296",
        "\u2297",
        "\u2298",
        "\u2299",
        "\u229a",
        "\u229b",
        "\u229c",
        "\u229d",

        // MISCELLANEOUS SYMBOLS
        "\u2618",
        "\u2619",
        "\u2620",
        "\u2621",
        "\u2622",
        "\u2623",
        "\u2624",
        "\u2625",
        "\u2626",
        "\u2627",
        "\u2628",
        "\u2629",
        "\u262a",
        "\u262b",
        "\u262c",
        "\u262d",
        "\u262e",
        "\u262f",
        "\u263c",
        "\u263d",
        "\u263e",
        "\u263f",
        "\u2640",
        "\u2641",
        "\u2642",
        "\u2643",
        "\u2644",
        "\u2645",
        "\u2646",
        "\u2647",
        "\u2654",
        "\u2655",
        "\u2656",
        "\u2657",
        "\u2658",
        "\u2659",
        "\u265a",
        "\u265b",
        "\u265c",
        "\u265d",
        "\u265e",
        "\u265f",
        "\u2661",
        "\u2662",
        "\u2664",
        "\u2667",
        "\u2669",
        "\u266a",
        "\u266b",
        "\u266c",
        "\u266d",
        "\u266e",
        "\u266f",
        "\u2670",
        "\u2671",
        "\u2672",
        "\u2673",
        "\u2674",
        "\u2675",
        "\u2676",
        "\u2677",
        "\u2678",
        "\u2679",
        "\u267a",
        "\u267c",
        "\u267d",
        "\u267e",
        "\u2680",
        "\u2681",
        "\u2682",
        "\u2683",
        "\u2684",
        "\u2685",
        "\u2686",
        "\u2687",
        "\u2688",
        "\u2689",
        "\u268a",
        "\u268b",
        "\u268c",
        "\u268d",
        "\u268e",
        "\u268f",
        "\u269c",
        "\u269e",
        "\u269f",

        // MISCELLANEOUS SYMBOLS
        "\u26a2",
        "\u26a3",
        "\u26a4",
        "\u26a5",
        "\u26a6",
        "\u26a7",
        "\u26a8",
        "\u26a9",

        "\u26ac",
        "\u26ad",
        "\u26ae",
        "\u26af",

        "\u26b0",
        "\u26b1",
        "\u26b2",
        "\u26b3",
        "\u26b4",
        "\u26b5",
        "\u26b6",
        "\u26b7",
        "\u26b8",

        // MISCELLANEOUS SYMBOLS
        "\u26c0",
        "\u26c1",
        "\u26c2",
        "\u26c3",

        // MISCELLANEOUS SYMBOLS
        "\u26e2",

        // DINGBATS
        "\u2724",
        "\u2725",
        "\u2726",
        "\u2727",

        "\u2729",
        "\u272a",
        "\u272b",
        "\u272c",
        "\u272d",
        "\u272e",
        "\u272f",

        // DINGBATS
        "\u27a2",
        "\u27a3",
        "\u27a4",
        "\u27a5",

        "\u27a6",
        "\u27a7",
        "\u27a8",
        "\u27a9",
        "\u27aa",
        "\u27ab",
        "\u27ac",
        "\u27ad",
        "\u27ae",
        "\u27af",

        "\u27b1",
        "\u27b2",
        "\u27b3",

        // DINGBATS
        "\u27b4",
        "\u27b5",
        "\u27b6",
        "\u27b7",
        "\u27b8",
        "\u27b9",
        "\u27ba",

        "\u27bb",
        "\u27bc",
        "\u27bd",
        "\u27be",
    };

    /** Стиль диалогового окна */
    private InputDialogStyle style;

    /** Область с текстом */
    private final InputArea mArea;

    /** Кнопка "вставить" */
    private final TextButton mPaste;

    /** Кнопка "отмена" */
    private final TextButton mCancel;

    /** Кнопка "ок" */
    private final TextButton mOk;

    /** Слушатель событий */
    private final OnInputDialogListener mListener;

    /**
     * Cell holding the whole picker, kept so activate can give it full height or zero height,
     * which hides the row without rebuilding the layout.
     */
    private final Cell<Table> mEmojiCell;
    /**
     * Picker container: a row of nine tab buttons, then a scroll pane spanning them.
     */
    private final Table emojiTable;
    /**
     * Content of the scroll pane, cleared and refilled by build each time a tab is clicked or the
     * dialog is activated with emoji.
     */
    private final Table scrollTable;

    /** Слушатель ввода */
    private OnInputDialogHandleListener mHandleListener;

    /** разрешен ли ввод эмоджи */
    private boolean mEmoji;


    /**
     * Takes ready-made widgets and places them in a three-column table; the area and picker cells
     * span all three columns so the three buttons line up beneath them. The listener must be
     * non-null, because tab labels are filtered through it while the constructor runs.
     */
    public InputDialog(Skin skin, String style, InputArea area, TextButton paste, TextButton cancel, TextButton ok, final OnInputDialogListener listener) {
        super(skin);
        // Applied before any row is added; setStyle throws on a missing style and sets the
        // background.
        setStyle(skin.get(style, InputDialogStyle.class));

        mArea = area;
        mPaste = paste;
        mCancel = cancel;
        mOk = ok;
        mListener = listener;

        // The cell takes the area's current size, so the area must already be sized when passed
        // in.
        add(mArea).size(mArea.getWidth(), mArea.getHeight()).colspan(3);
        row();

        // Создать таблицу для добавления эмоджи, если этого хочет пользователь
        emojiTable = new Table();

        // Each tab's label goes through the filter before display; a click rebuilds the scroll
        // list for that tab's group.
        TextButton smileysButton = createButtonSymbol(listener.onInputDialogFilterEmoji("\uD83D\uDE00"));
        smileysButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ev, float x, float y) {
                build(EmojiGroup.SMILEYS);
            }
        });
        emojiTable.add(smileysButton).size(smileysButton.getWidth(), smileysButton.getHeight());

        TextButton gesturesButton = createButtonSymbol(listener.onInputDialogFilterEmoji("✌"));
        gesturesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ev, float x, float y) {
                build(EmojiGroup.GESTURES);
            }
        });
        emojiTable.add(gesturesButton).size(gesturesButton.getWidth(), gesturesButton.getHeight()).padLeft(10);

        TextButton animalsButton = createButtonSymbol(listener.onInputDialogFilterEmoji("\uD83D\uDC07"));
        animalsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ev, float x, float y) {
                build(EmojiGroup.ANIMALS);
            }
        });
        emojiTable.add(animalsButton).size(animalsButton.getWidth(), animalsButton.getHeight()).padLeft(10);

        TextButton foodButton = createButtonSymbol(listener.onInputDialogFilterEmoji("☕"));
        foodButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ev, float x, float y) {
                build(EmojiGroup.FOOD);
            }
        });
        emojiTable.add(foodButton).size(foodButton.getWidth(), foodButton.getHeight()).padLeft(10);

        TextButton placesButton = createButtonSymbol(listener.onInputDialogFilterEmoji("\uD83C\uDF0F"));
        placesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ev, float x, float y) {
                build(EmojiGroup.PLACES);
            }
        });
        emojiTable.add(placesButton).size(placesButton.getWidth(), placesButton.getHeight()).padLeft(10);

        TextButton sportsButton = createButtonSymbol(listener.onInputDialogFilterEmoji("\uD83C\uDFC0"));
        sportsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ev, float x, float y) {
                build(EmojiGroup.SPORTS);
            }
        });
        emojiTable.add(sportsButton).size(sportsButton.getWidth(), sportsButton.getHeight()).padLeft(10);

        TextButton objectsButton = createButtonSymbol(listener.onInputDialogFilterEmoji("\uD83D\uDCDA"));
        objectsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ev, float x, float y) {
                build(EmojiGroup.OBJECTS);
            }
        });
        emojiTable.add(objectsButton).size(objectsButton.getWidth(), objectsButton.getHeight()).padLeft(10);

        TextButton symbolsButton = createButtonSymbol(listener.onInputDialogFilterEmoji("\u2650"));
        symbolsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ev, float x, float y) {
                build(EmojiGroup.SYMBOLS);
            }
        });
        emojiTable.add(symbolsButton).size(symbolsButton.getWidth(), symbolsButton.getHeight()).padLeft(10);

        TextButton charsButton = createButtonSymbol(listener.onInputDialogFilterEmoji("\u2200"));
        charsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ev, float x, float y) {
                build(CHARS);
            }
        });
        emojiTable.add(charsButton).size(charsButton.getWidth(), charsButton.getHeight()).padLeft(10);
        // Ends the tab row so the scroll pane gets a row of its own.
        emojiTable.row();

        // Создать таблицу с прокруткой для отображения полного списка эмоджи
        scrollTable = new Table();
        // colspan 9 matches the nine tab buttons above; the pane size is fixed, so longer lists
        // scroll inside it.
        emojiTable.add(new ScrollPane(scrollTable)).colspan(9).size(1170, 230);

        // The cell's size is assigned later by activate, depending on whether emoji are allowed.
        mEmojiCell = add(emojiTable).colspan(3).expandX();
        row();

        add(mPaste).padTop(25).size(mPaste.getWidth(), mPaste.getHeight());
        mPaste.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ev, float x, float y) {
                // Clipboard text is filtered first, and nothing is inserted when filtering leaves
                // an empty string.
                String s = Gdx.app.getClipboard().getContents();
                s = listener.onInputDialogFilterEmoji(s);
                if (s.length() > 0) {
                    mArea.insert(s);
                }
            }
        });

        add(mCancel).padTop(25).size(mCancel.getWidth(), mCancel.getHeight());
        mCancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ev, float x, float y) {
                onCancel();
            }
        });

        // The OK button is aligned to the right edge of its column.
        add(mOk).align(Align.right).padTop(25).size(mOk.getWidth(), mOk.getHeight());
        mOk.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ev, float x, float y) {
                onOk();
            }
        });

        // Size is taken from the preferred layout at construction; activate repacks after changing
        // the picker row.
        setSize(getPrefWidth(), getPrefHeight());
    }

    /** Подготовить смайлики, отображаемые во всплывающем списке
     * @param emoji список смайликов
     */
    private void build(String[] emoji) {
        int total = emoji.length;
        // Half the entries rounded up, so the list splits into two rows: 10 entries give 5 per
        // row, while 11 give 6 on the first row and 5 on the second. An empty array gives 0 and
        // the loop adds nothing.
        final int maxCol = (total % 2 == 0) ? total / 2 : total / 2 + 1;

        // Fixed square cell size for every list label.
        final int SIZE = 100;
        int count = 0;

        // Old entries are removed first, so switching tabs replaces the list instead of appending
        // to it.
        scrollTable.clearChildren();
        for (String e : emoji) {

            // Отфильтровать смайлики
            String s = mListener.onInputDialogFilterEmoji(e);

            Label label = createLabelSymbol(s);
            // The filtered text is stored as the actor's name and read back from the event target
            // on click, so what is inserted is exactly what is shown.
            label.setName(s);
            label.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent ev, float x, float y) {
                    // Only clicks whose target is a Label insert text.
                    if (ev.getTarget() instanceof Label) {
                        Actor target = ev.getTarget();
                        if (target != null) {
                            mArea.insert(target.getName());
                        }
                    }
                }
            });
            scrollTable.add(label).size(SIZE, SIZE);
            count++;

            // переходить на новую строку после половины символов, чтобы получилось две строки
            if (count >= maxCol) {
                scrollTable.row();
                count = 0;
            }
        }

        // Invalidate and then pack, so the scroll pane picks up the new content size.
        scrollTable.invalidateHierarchy();
        scrollTable.pack();
    }

    /**
     * All tabs share the skin's symbol-empty style and a fixed square size, and are made touchable
     * so their click listeners fire.
     */
    private TextButton createButtonSymbol(String e) {
        TextButton b = new TextButton(e, getSkin(), SKIN_BUTTON_SYMBOL_EMPTY);
        b.setSize(SYMBOL_SIZE, SYMBOL_SIZE);
        b.setTouchable(Touchable.enabled);
        return b;
    }

    /**
     * Labels come from ViewFactory and are made touchable so their click listener receives input.
     */
    private Label createLabelSymbol(String e) {
        Label label = ViewFactory.userLabel(getSkin());
        label.setText(e);
        label.setTouchable(Touchable.enabled);
        return label;
    }

    /**
     * Arms the dialog for one input request. The dialog must already be on a stage, because
     * keyboard focus is set through getStage(). A null text keeps the area's current text. With
     * emoji allowed, the picker opens on the smileys group.
     */
    public void activate(String text, int maxLength, boolean emoji, OnInputDialogHandleListener listener) {
        mHandleListener = listener;
        mEmoji = emoji;

        if (text != null) {
            mArea.setText(text);
        }

        mArea.setMaxLength(maxLength);
        mArea.getOnscreenKeyboard().show(true);
        getStage().setKeyboardFocus(mArea);

        if (emoji) {
            emojiTable.setVisible(true);
            // Height 350 fits the 120-pixel tab row plus the 230-pixel scroll pane.
            mEmojiCell.size(1170, 350);
            build(EmojiGroup.SMILEYS);
        } else {
            emojiTable.setVisible(false);
            // Zero height collapses the row while the picker stays in the table.
            mEmojiCell.size(1170, 0);
        }
        // Repack so the dialog's size follows the change to the picker row.
        invalidateHierarchy();
        pack();
    }

    public InputDialogStyle getStyle() {
        return style;
    }

    public String getText() {
        return mArea.getText();
    }

    /**
     * True from activate until OK or cancel clears the handler.
     */
    public boolean isActivated() {
        return (mHandleListener != null);
    }

    /**
     * Hides the keyboard and forgets the handler without passing it any text; the close request
     * goes out even when the dialog was never activated.
     */
    public void onCancel() {
        mArea.getOnscreenKeyboard().show(false);

        if (mHandleListener != null) {
            mHandleListener = null;
        }
        mListener.onInputDialogClose();
    }

    public void onOk() {
        mArea.getOnscreenKeyboard().show(false);

        // Text is delivered only while a handler is set, and the handler is cleared right after,
        // so a second OK sends nothing.
        if (mHandleListener != null) {

            String text;

            // убрать пробелы вначале и вконце текста
            if (mEmoji) {
                text = mArea.getText().trim();
            } else {

                // When emoji are not allowed, the listener strips whatever it treats as emoji,
                // including any that arrived by paste.
                text = mListener.onInputDialogClearEmoji(mArea.getText().trim());
            }

            // передать текст обработчику ввода
            mHandleListener.onInput(text);
            mHandleListener = null;
        }
        // Close is requested whether or not text was delivered.
        mListener.onInputDialogClose();
    }

    /** Метод установки текста и пр. при открытии диалога
     * @param strings AppStrings
     */
    public void onShow(AppStrings strings) {
        // Button captions are reset from AppStrings each time the dialog is shown.
        mPaste.setText(strings.getPasteButton());
        mCancel.setText(strings.getCancelButton());
        mOk.setText(strings.getOkButton());
    }

    /**
     * Throws IllegalArgumentException on null, so the background always comes from a real style.
     */
    public void setStyle(InputDialogStyle style) {
        if (style == null) {
            throw new IllegalArgumentException("style cannot be null.");
        }
        this.style = style;
        setBackground(style.background);
    }

    /** Слушатель событий диалога ввода
     *
     */
    public interface OnInputDialogListener {
        /** Вернуть строку с эмоджи, исключая некоторые из них
         *
         * @param text текст с эмоджи
         * @return текст с внесенными корректировками по замене (исключению) эмоджи
         */
        String onInputDialogFilterEmoji(String text);

        /** Вернуть строку, очищенную полностью от эмоджи
         *
         * @param text текст с эмоджи
         * @return очищенный от эмоджи текст
         */
        String onInputDialogClearEmoji(String text);

        /** Закрыть диалоговое окно */
        void onInputDialogClose();
    }

    /** Стиль диалогового окна */
    public static class InputDialogStyle {
        /**
         * Set as the dialog's background by setStyle.
         */
        public Drawable background;

        public InputDialogStyle() {
        }

        public InputDialogStyle(Drawable background) {
            this.background = background;
        }

        /**
         * Copies the background reference, so both styles share the same Drawable.
         */
        public InputDialogStyle(InputDialogStyle o) {
            background = o.background;
        }
    }

    /** Обработчик ввода текста
     *
     */
    public interface OnInputDialogHandleListener {
        /**
         * Receives the trimmed text at most once per activation, and only from onOk.
         */
        void onInput(String text);
    }
}
