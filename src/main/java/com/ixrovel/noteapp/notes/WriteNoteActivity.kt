/*
 * Runs a note editor screen in which the user types a title into emailInput and a body into
 * nameInput, picks a category that fills in the title, and chooses a background colour, a text
 * size and bold, italic or underline toggles; the note is then written to the note database on IO
 * coroutines. When the launching intent sets IS_NEW_NOTE to false, an existing note is taken from
 * DataHolderForNote.note, and loadNote copies its fields into the flags before applyTypeface and
 * applyBackgroundColor render them. Saving happens from three places: onPause through saveNote,
 * onBackPressed when titleEdited is set, and onActivityResult for request 1998. Each of these
 * builds the same letter code from the three style toggles. savedTitle and savedContent remember
 * the last written text so that an unchanged pause skips the write. The palette flags and
 * listTitlesVisible are shared with onBackPressed, which closes any open panel before it leaves
 * the screen.
 */
package com.ixrovel.noteapp.notes

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.annotation.RequiresApi
import app.notes.BaseNotesActivity
import app.notes.Note
import app.views.MainContentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.bumptech.glide.Glide
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.extension.doGone
import com.ixrovel.themelibrary.extension.doVisible
import com.ixrovel.themelibrary.extension.gone
import com.ixrovel.themelibrary.extension.visible
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import drawables.ResourceIds

class WriteNoteActivity : BaseNotesActivity() {

    /**
     * Lazy, so the binding is inflated on first access, which is setContentView in onCreate; every
     * later binding.value reuses that same instance.
     */
    private val binding: Lazy<MainContentBinding> = lazy { MainContentBinding.inflate(layoutInflater) }

    /**
     * Null for a new note until saveNote inserts one. For an existing note it is the object read
     * in onCreate, and its timeMillis and photos are carried into each update.
     */
    private var currentNote: Note? = null

    /**
     * At most one of these three panels is open at a time, because each toggle handler clears the
     * other two flags before flipping its own.
     */
    private var colorPaletteOpen = false
    private var fontSizePaletteOpen = false
    private var fontStylePaletteOpen = false

    /**
     * True while the category list is expanded; onExpandListClick sets it and hideListTitles
     * clears it.
     */
    private var listTitlesVisible = false

    private var boldEnabled = false
    private var italicEnabled = false
    private var underlineEnabled = false

    /**
     * Only onActivityResult sets this; while it is true, onBackPressed writes an update before
     * leaving instead of going straight back.
     */
    private var titleEdited = false
    /**
     * One-shot flag read by onPause: the first pause after it is set skips saving and clears the
     * flag again.
     */
    private var skipNextPause = false
    /**
     * Read from the IS_NEW_NOTE extra. It becomes false once saveNote inserts the note or
     * onActivityResult runs, so later saves update the note instead of inserting it.
     */
    private var isNewNote = true

    /**
     * Title and body last sent to the database. saveNote compares the trimmed input with these and
     * skips the write when both match.
     */
    private var savedTitle: String = ""
    private var savedContent: String = ""

    /**
     * Hex colour string given to Color.parseColor and stored with the note; the default from
     * onCreate is replaced by loadNote or by a swatch click.
     */
    private var backgroundColor = ""
    /**
     * When true, applyTextColors uses the brown text set, otherwise the white one; the value is
     * saved as the note's isDarkText.
     */
    private var lightTheme = true
    /**
     * Kept as a string such as "16.0" because loadNote matches it against three literal strings
     * and converts it with toFloat.
     */
    private var fontSize = ""

    /**
     * Filled by showDate with the weekday followed by the date. It is used as the note's date and
     * as the title chosen by the errorText category.
     */
    private var dateText = ""
    private var placeholderText = ""

    private var pendingFlag: Boolean? = false
    private var pendingText = ""

    /**
     * Timestamp used by the updates in onActivityResult and onBackPressed. saveNote sets it to the
     * current time for a new note, or to the loaded note's timeMillis (0 when there is none).
     */
    private var modifiedTime: Long = 10
    /**
     * Passed as the photos argument when saveNote builds a new Note. It is private and never
     * assigned in this class, so new notes get null there.
     */
    private var labels: ArrayList<String>? = null
    /**
     * Window cached in onCreate so that applyBackgroundColor can recolour the status and
     * navigation bars; it stays null until onCreate runs.
     */
    private var window: Window? =null

    /**
     * Wires the seven category labels. Each click collapses the list, writes a preset title into
     * emailInput, and gives only the clicked label the selected background by nulling the other
     * six. errorText writes dateText instead of a fixed word.
     */
    fun setupCategoryListeners() {
        val mainBinding = binding.value

        mainBinding.errorText.setOnClickListener {
            hideListTitles()
            binding.value.emailInput.setText(dateText)
            mainBinding.errorText.background = resources.getDrawable(ResourceIds.selectedCategoryBackground)
            mainBinding.descriptionText.background = null
            mainBinding.hintText.background = null
            mainBinding.statusText.background = null
            mainBinding.titleText.background = null
            mainBinding.captionText.background = null
            mainBinding.labelText.background = null
        }

        // Like every handler here, this one nulls the backgrounds of all six other labels; a label
        // added later must be nulled in each handler to keep a single highlight.
        mainBinding.descriptionText.setOnClickListener {
            hideListTitles()
            binding.value.emailInput.setText("Daily Diary")
            mainBinding.descriptionText.background = resources.getDrawable(ResourceIds.selectedCategoryBackground)
            mainBinding.errorText.background = null
            mainBinding.hintText.background = null
            mainBinding.statusText.background = null
            mainBinding.titleText.background = null
            mainBinding.captionText.background = null
            mainBinding.labelText.background = null
        }

        mainBinding.hintText.setOnClickListener {
            hideListTitles()
            binding.value.emailInput.setText("Shopping")
            mainBinding.hintText.background = resources.getDrawable(ResourceIds.selectedCategoryBackground)
            mainBinding.errorText.background = null
            mainBinding.descriptionText.background = null
            mainBinding.statusText.background = null
            mainBinding.titleText.background = null
            mainBinding.captionText.background = null
            mainBinding.labelText.background = null
        }

        mainBinding.statusText.setOnClickListener {
            hideListTitles()
            binding.value.emailInput.setText("To do list")
            mainBinding.statusText.background = resources.getDrawable(ResourceIds.selectedCategoryBackground)
            mainBinding.errorText.background = null
            mainBinding.descriptionText.background = null
            mainBinding.hintText.background = null
            mainBinding.titleText.background = null
            mainBinding.captionText.background = null
            mainBinding.labelText.background = null
        }

        mainBinding.titleText.setOnClickListener {
            hideListTitles()
            binding.value.emailInput.setText("Assignments")
            mainBinding.titleText.background = resources.getDrawable(ResourceIds.selectedCategoryBackground)
            mainBinding.errorText.background = null
            mainBinding.descriptionText.background = null
            mainBinding.hintText.background = null
            mainBinding.statusText.background = null
            mainBinding.captionText.background = null
            mainBinding.labelText.background = null
        }

        mainBinding.captionText.setOnClickListener {
            hideListTitles()
            binding.value.emailInput.setText("Quotes")
            mainBinding.captionText.background = resources.getDrawable(ResourceIds.selectedCategoryBackground)
            mainBinding.errorText.background = null
            mainBinding.descriptionText.background = null
            mainBinding.hintText.background = null
            mainBinding.titleText.background = null
            mainBinding.statusText.background = null
            mainBinding.labelText.background = null
        }

        mainBinding.labelText.setOnClickListener {
            hideListTitles()
            binding.value.emailInput.setText("Reminders")
            mainBinding.labelText.background = resources.getDrawable(ResourceIds.selectedCategoryBackground)
            mainBinding.errorText.background = null
            mainBinding.descriptionText.background = null
            mainBinding.hintText.background = null
            mainBinding.titleText.background = null
            mainBinding.captionText.background = null
            mainBinding.statusText.background = null
        }
    }

    /**
     * Collapses the category list and brings playButton back in place of closeButton. It is shared
     * by the category clicks, the close button and onBackPressed.
     */
    fun hideListTitles() {
        listTitlesVisible = false
        binding.value.contentLayout.doGone()
        binding.value.closeButton.doGone()
        binding.value.playButton.doVisible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the lazy binding; it must come before any other view access in this method.
        setContentView(binding.value.root)

         window = getWindow()
        // A missing extra counts as a new note.
        isNewNote = intent.getBooleanExtra("IS_NEW_NOTE", true)

        // These defaults match the yellow swatch and the 14 size button, which the next line
        // highlights.
        backgroundColor = "#EFDFA7"
        fontSize = "14.0"
        binding.value.badgeImage.background = resources.getDrawable(ResourceIds.selectedOptionBackground)

        // showDate uses java.time, which needs API 26; on older devices dateText stays empty, so
        // the errorText category writes an empty title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showDate()
        }

        //If this is an existing note then show it

        if (isNewNote.not()) {
            // Only an existing note reads DataHolderForNote.note. loadNote then overwrites the
            // defaults above with the note's style, size and colours.
            currentNote = DataHolderForNote.note
            loadNote()
        }

        // Listeners are attached after loadNote, so restoring a note's state sets the flags
        // directly rather than going through the click handlers.
        setupCategoryListeners()
        setupStyleToggles()

        binding.value.playButton.setOnClickListener { onExpandListClick(it) }

        binding.value.closeButton.setOnClickListener {onCollapseListClick(it)}

        binding.value.checkImage.setOnClickListener {onBackClick(it)}

        binding.value.badgeImage.setOnClickListener {onFontSize14Click(it)}

        binding.value.pinImage.setOnClickListener {onFontSize16Click(it)}

        binding.value.iconThree.setOnClickListener {onFontSize18Click(it)}

        binding.value.shareButton.setOnClickListener {onToggleFontSizePalette(it)}

        binding.value.infoButton.setOnClickListener {onToggleFontStylePalette(it)}

        setupBackgroundListeners()

        binding.value.backButton.setOnClickListener {onToggleColorPalette(it)}

        binding.value.settingsButton.setOnClickListener {onDeleteClick(it)}

        binding.value.arrowImage.setOnClickListener {onShareClick(it)}
    }

    /**
     * Removes every UnderlineSpan that overlaps the text, undoing all spans that underlineText has
     * added so far.
     */
    fun removeUnderlines(text: Editable) {
        val spans = text.getSpans(0, text.length, UnderlineSpan::class.java)
        spans.forEach { span ->
            text.removeSpan(span)
        }
    }

    /**
     * Sets the body's underline and typeface, then registers a TextWatcher that repeats both after
     * every edit. The style string is matched with contains in the order both, bold, italic, so
     * "both" wins, and any other value gives NORMAL. When stripUnderlines is false, the whole
     * current text gets a new UnderlineSpan.
     */
    fun applyStyle(editText: EditText, style: String, stripUnderlines: Boolean = false) {

        if (stripUnderlines) {
            removeUnderlines(editText.text)
        } else {
            underlineText(editText.text)
        }



        if (style.contains("both")){
            editText.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
        }
        else if (style.contains("bold")){
            editText.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        } else if (style.contains("italic")){
            editText.setTypeface(Typeface.DEFAULT, Typeface.ITALIC)
        }
        else {
            editText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        }

        // Re-applies the style after every edit so new text gets it too
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {

                    // stripUnderlines and style are captured from this call, so this watcher keeps
                    // applying those values after later toggles register watchers of their own.
                    if (stripUnderlines) {
                        removeUnderlines(it)
                    } else {
                        underlineText(it)
                    }

                    if (style.contains("both")){
                        editText.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                    }
                    else if (style.contains("bold")){
                        editText.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    } else if (style.contains("italic")){
                        editText.setTypeface(Typeface.DEFAULT, Typeface.ITALIC)
                    }
                    else {
                        editText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                    }
                }
            }
        })
    }

    /**
     * Shows the category list in place of playButton and hides the soft keyboard through
     * ThemeUtils so the list is not covered.
     */
    private fun onExpandListClick(it: View) {
        listTitlesVisible = true
        binding.value.contentLayout.visible()
        binding.value.closeButton.visible()
        binding.value.playButton.gone()
        ThemeUtils.hideKeyboard(this)
    }

    private fun onCollapseListClick(view: View) {
        hideListTitles()
    }

    private fun onShareClick(view: View) {
        // Sharing pauses the activity; the next onPause must not save
        skipNextPause = true

        // Only the trimmed body is shared, not the title. Trimming with it <= ' ' drops spaces and
        // control characters at both ends.
        val name = binding.value.nameInput.text.toString().trim { it <= ' ' }

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, name)
            type = "text/plain"
        }

        // The chooser asks for a target app every time, under the heading "Send to".
        val shareIntent = Intent.createChooser(sendIntent, "Send to")
        startActivity(shareIntent)
    }

    /**
     * Sends the check image through onBackPressed so it gets the same panel-closing and saving
     * logic as the system back action.
     */
    private fun onBackClick(it: View) {
        onBackPressed()
    }

    /**
     * Each size button sets the body size in sp, stores it as the string that loadNote expects,
     * and highlights only itself among the three.
     */
    private fun onFontSize14Click(it: View) {
        binding.value.nameInput.setTextSize(14f)
        fontSize = "14.0"
        binding.value.badgeImage.background = resources.getDrawable(ResourceIds.selectedOptionBackground)
        binding.value.pinImage.background = null
        binding.value.iconThree.background = null
    }

    private fun onFontSize16Click(it: View) {
        binding.value.nameInput.setTextSize(16f)
        fontSize = "16.0"
        binding.value.pinImage.background = resources.getDrawable(ResourceIds.selectedOptionBackground)
        binding.value.badgeImage.background = null
        binding.value.iconThree.background = null
    }

    private fun onFontSize18Click(it: View) {
        binding.value.nameInput.setTextSize(18f)
        fontSize = "18.0"
        binding.value.iconThree.background = resources.getDrawable(ResourceIds.selectedOptionBackground)
        binding.value.pinImage.background = null
        binding.value.badgeImage?.background = null
    }

    /**
     * Closes the colour and style panels, then shows actionLayout on one tap and hides it on the
     * next.
     */
    private fun onToggleFontSizePalette(view: View) {
        colorPaletteOpen = false
        fontStylePaletteOpen = false
        binding.value.toolbarLayout.gone()
        binding.value.buttonLayout.gone()

        fontSizePaletteOpen = !fontSizePaletteOpen
        if (fontSizePaletteOpen){
             binding.value.actionLayout.visible()
        } else {
             binding.value.actionLayout.gone()
        }
    }

    /**
     * Same toggle pattern for buttonLayout, after closing the size and colour panels.
     */
    private fun onToggleFontStylePalette(view: View) {
        colorPaletteOpen = false
        fontSizePaletteOpen = false
        binding.value.actionLayout.gone()
        binding.value.toolbarLayout.doGone()

        fontStylePaletteOpen = !fontStylePaletteOpen
        if (fontStylePaletteOpen){
            binding.value.buttonLayout.visible()
        } else {
            binding.value.buttonLayout.gone()
        }
    }


    /**
     * Toggle for toolbarLayout; clears the size and style flags and hides actionLayout first.
     */
    private fun onToggleColorPalette(view: View) {
        fontSizePaletteOpen = false
        fontStylePaletteOpen = false
        binding.value.actionLayout.doGone()
        binding.value.actionLayout.doGone()

        colorPaletteOpen = !colorPaletteOpen
        if (colorPaletteOpen) {
            binding.value.toolbarLayout.doVisible()
        } else {
            binding.value.toolbarLayout.doGone()
        }
    }

    /**
     * Asks for confirmation through AlertDialogDeleteNote, and only a true result acts. A stored
     * note is deleted on an IO coroutine, and finish() is called at once without waiting for the
     * delete.
     */
    private fun onDeleteClick(view: View) {
        AlertDialogDeleteNote(this) {isDelVar ->
            if(isDelVar){
                if (!isNewNote()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        // When no note has been loaded or saved, getCurrentNote() is null and
                        // nothing is deleted.
                        getCurrentNote()?.let { currentNote ->
                            DatabaseforNotes.getDatabase(this@WriteNoteActivity)
                                ?.noteDao()
                                ?.deleteNote(currentNote)
                        }
                    }
                    finish()
                } else {
                    // Emptying both fields makes the saveNote call from onPause return early, so
                    // an unsaved note is not inserted on the way out.
                    binding.value.nameInput.setText("")
                    binding.value.emailInput.setText("")
                    finish()
                }
            }
        }
    }



    /**
     * Joins a weekday abbreviation from java.time with a SimpleDateFormat date of day, short month
     * and four-digit year, both in the default locale. The result is shown in footerText.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun showDate() {
        val currentTime = Calendar.getInstance().time
        val format = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val formattedDate = format.format(currentTime)

        val formatter = DateTimeFormatter.ofPattern("EEE")
        val dayOfWeek = LocalDate.now().format(formatter)

        dateText = "$dayOfWeek, $formattedDate"
        binding.value.footerText.text = dateText
    }

    /**
     * Adds one UnderlineSpan from 0 to the current length. Text typed later is underlined only
     * when the watcher from applyStyle adds another span.
     */
    fun underlineText(text: Editable) {
        text.setSpan(UnderlineSpan(), 0, text.length, 0)
    }

    //Main Palette
    fun setupBackgroundListeners() {
        // Maps each swatch view to its handler and then attaches all of them in one loop; because
        // the views are the map keys, each view gets exactly one listener.
        val sheetColorMap = mapOf(
            binding.value.logoImage to { onBackgroundYellowClick(binding.value.logoImage)  },
            binding.value.topSpacer to { onBackgroundWhiteClick(binding.value.topSpacer)  },
            binding.value.separatorBottom to { onBackgroundDarkClick(binding.value.separatorBottom) },
            binding.value.separatorMiddle to { onBackgroundTealClick(binding.value.separatorMiddle) },
            binding.value.bottomDivider to { onBackgroundPinkClick(binding.value.bottomDivider) },
            binding.value.divider to { onBackgroundBlueClick(binding.value.divider) },
            binding.value.separatorTop to { onBackgroundOrangeClick(binding.value.separatorTop) },
        )

        for ((itemView, clickAction) in sheetColorMap) {
            itemView.setOnClickListener { clickAction() }
        }
    }

    /**
     * Each swatch handler stores its colour, repaints the window and layouts, sets lightTheme and
     * recolours the text. Only the yellow and white swatches keep lightTheme true.
     * applyBackgroundColor does not read lightTheme, so the different orders of these steps give
     * the same result.
     */
    private fun onBackgroundYellowClick(it: View) {
        backgroundColor = "#EFDFA7"
        lightTheme = true
        applyBackgroundColor()
        applyTextColors(lightTheme)
    }

    private fun onBackgroundWhiteClick(it: View) {
        backgroundColor = "#FFFFFF"
        applyBackgroundColor()
        lightTheme = true
        applyTextColors(lightTheme)
    }

    private fun onBackgroundDarkClick(it: View) {
        backgroundColor = "#323232"
        lightTheme = false
        applyBackgroundColor()
        applyTextColors(lightTheme)
    }

    private fun onBackgroundTealClick(it: View) {
        backgroundColor = "#4ec1b3"
        applyBackgroundColor()
        lightTheme = false
        applyTextColors(lightTheme)
    }

    private fun onBackgroundPinkClick(it: View) {
        backgroundColor = "#d86d96"
        applyBackgroundColor()
        lightTheme = false
        applyTextColors(lightTheme)
    }

    private fun onBackgroundBlueClick(it: View) {
        backgroundColor = "#7B9AEE"
        applyBackgroundColor()
        lightTheme = false
        applyTextColors(lightTheme)
    }

    private fun onBackgroundOrangeClick(it: View) {
        backgroundColor = "#ffaf43"
        applyBackgroundColor()
        lightTheme = false
        applyTextColors(lightTheme)
    }

    /**
     * Connects the bold, italic and underline buttons. Each handler flips its flag, updates its
     * highlight and calls applyTypeface.
     */
    fun setupStyleToggles() {

        binding.value.profileImage?.setOnClickListener { onBoldClick(it) }

        binding.value.iconTwo?.setOnClickListener { onItalicClick(it) }

        binding.value.menuIcon?.setOnClickListener { onUnderlineClick(it) }
    }

    private fun onBoldClick(view: View) {
        boldEnabled = !boldEnabled

        if (boldEnabled) {
            binding.value.profileImage?.background = resources.getDrawable(ResourceIds.selectedOptionBackground)
            applyTypeface()
        } else {
            applyTypeface()
            binding.value.profileImage?.background = null
        }
    }

    private fun onItalicClick(view: View) {
        italicEnabled = !italicEnabled

        if (italicEnabled) {
            applyTypeface()
            binding.value.iconTwo?.background = resources.getDrawable(ResourceIds.selectedOptionBackground)
        } else {
            applyTypeface()
            binding.value.iconTwo?.background = null
        }
    }

    private fun onUnderlineClick(view: View) {
        underlineEnabled = !underlineEnabled

        if (underlineEnabled) {
            binding.value.menuIcon?.background = resources.getDrawable(ResourceIds.selectedOptionBackground)
            applyTypeface()
        } else {
            applyTypeface()
            binding.value.menuIcon?.background = null
        }
    }

    /**
     * Picks the body's style from the three flags and calls applyStyle, which also registers a
     * watcher. For example, bold on, italic on and underline off passes "both" with true, giving
     * BOLD_ITALIC and removing underline spans. Bold and underline on passes "bold", keeping the
     * underline.
     */
    fun applyTypeface() {
        // Without underline the spans are stripped; with it they are applied
        if (!underlineEnabled) {
            if (boldEnabled && italicEnabled) {
                applyStyle(binding.value.nameInput, "both", true)
            } else if (boldEnabled) {
                applyStyle(binding.value.nameInput, "bold", true)
            } else if (italicEnabled) {
                applyStyle(binding.value.nameInput, "italic", true)
            } else {
                applyStyle(binding.value.nameInput, "normal", true)
            }
        }
        else if (boldEnabled && italicEnabled && underlineEnabled) {
            applyStyle(binding.value.nameInput, "both")
        }
        else if (boldEnabled && italicEnabled){
            binding.value.nameInput.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
        }
        else if (italicEnabled && underlineEnabled){
            applyStyle(binding.value.nameInput, "italic")
        }
        else if (boldEnabled && underlineEnabled){
            applyStyle(binding.value.nameInput, "bold")
        }
        else if (boldEnabled) {
            binding.value.nameInput.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        } else if (underlineEnabled) {
            applyStyle(binding.value.nameInput, "normal")
        } else if (italicEnabled) {
            binding.value.nameInput.setTypeface(Typeface.DEFAULT, Typeface.ITALIC)
        } else {
            binding.value.nameInput.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        }
    }

    /**
     * For request 1998 only, this marks the note as stored and sets titleEdited, then writes the
     * current fields with updateNote on an IO coroutine.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnedIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent)

        when (requestCode) {
            1998 -> {
                isNewNote = false

                titleEdited = true

                // Slashes in the title become spaces, and both strings are trimmed of characters
                // up to a space.
                val title = binding.value.emailInput.text.toString().trim { it <= ' ' }.replace("/", " ")
                val content = binding.value.nameInput.text.toString().trim { it <= ' ' }
                var style = ""

                // Combinations are tested before single flags. For example, bold and underline
                // give "BU" and no flags give "". loadNote reads the code back by searching for
                // each letter while ignoring case.
                if (boldEnabled && italicEnabled && underlineEnabled) {
                    style = "BIU"
                } else if (boldEnabled && italicEnabled){
                    style = "BI"
                }else if (italicEnabled && underlineEnabled){
                    style = "IU"
                } else if (boldEnabled && underlineEnabled){
                    style = "BU"
                }
                else if (boldEnabled){
                    style = "B"
                } else if (underlineEnabled){
                    style = "U"
                }else if (italicEnabled){
                    style = "I"
                }

                // The photos come from currentNote, and the timestamp is modifiedTime rather than
                // the current time.
                val dataAddNew = Note(0, title, content, modifiedTime, dateText, currentNote?.photos, backgroundColor, lightTheme, false, textSize = fontSize, textStyle = style)

                // Update note in database
                if (dataAddNew.backgroundColor != null) {

                    CoroutineScope(Dispatchers.IO).launch {
                        DatabaseforNotes.getDatabase(this@WriteNoteActivity)?.noteDao()?.updateNote(
                            dataAddNew.title,
                            dataAddNew.content,
                            dataAddNew.timeMillis,
                            dataAddNew.backgroundColor!!,
                            dataAddNew.isDarkText,
                            dataAddNew.textSize,
                            dataAddNew.date,
                            dataAddNew.textStyle,
                            dataAddNew.isLocked
                        )
                    }

                    // Recorded right after the write is launched rather than when it finishes, so
                    // the next saveNote compares against these values.
                    savedTitle = dataAddNew.title
                    savedContent = dataAddNew.content
                }
            }
        }
    }

    private fun isNewNote(): Boolean {
        return isNewNote
    }

    private fun getCurrentNote(): Note? {
        return currentNote
    }

    /**
     * Saves whenever the activity is paused, except for the pause that follows a share and for a
     * pause caused by a configuration change such as rotation, where the activity is recreated.
     */
    override fun onPause() {
        super.onPause()
        if (skipNextPause) {
            skipNextPause = false

        } else if (!isChangingConfigurations) {
            saveNote()
        }
    }


    /**
     * Builds a Note from the fields and flags, inserts it when new or updates it otherwise, each
     * on an IO coroutine, and records what was written. It returns early when the title and body
     * are both empty, or when both match the last save. After the first insert it sets currentNote
     * and clears isNewNote, so later calls take the update path.
     */
    fun saveNote() {
        val title = binding.value.emailInput.text.toString().trim { it <= ' ' }.replace("/", " ")
        val content = binding.value.nameInput.text.toString().trim { it <= ' ' }
        val currentTime = Calendar.getInstance()
        val theTime = currentTime.time
        var style = ""

        if (boldEnabled && italicEnabled && underlineEnabled) {
            style = "BIU"
        } else if (boldEnabled && italicEnabled){
            style = "BI"
        }else if (italicEnabled && underlineEnabled){
            style = "IU"
        } else if (boldEnabled && underlineEnabled){
            style = "BU"
        }
        else if (boldEnabled){
            style = "B"
        } else if (underlineEnabled){
            style = "U"
        }else if (italicEnabled){
            style = "I"
        }

        // Nothing to save for an empty note
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {

            return
        }

        // Nothing changed since the last save
        if (title == savedTitle && content == savedContent) {

            return
        }


        // A new note gets the current time; an existing note keeps its stored timeMillis, or 0
        // when currentNote is null.
        if (isNewNote) {
            modifiedTime = theTime.time
        } else {
            currentNote.let {
                modifiedTime = it?.timeMillis ?: 0
            }
        }

        val dataAddNew = if (isNewNote){
            Note(
                0,
                title,
                content,
                theTime.time,
                dateText,
                labels,
                backgroundColor,
                lightTheme,
                false,
                textSize = fontSize,
                textStyle = style
            )
        }
        else{
            Note(
                0,
                title,
                content,
                currentNote?.timeMillis ?: 0,
                dateText,
                currentNote?.photos,
                backgroundColor,
                lightTheme,
                false,
                textSize = fontSize,
                textStyle = style
            )
        }
        // getTitle() is the Activity title, which setTitle at the end of this method keeps in
        // step; when the two differ, or the title is empty, the field is reset to the cleaned
        // title.
        if (dataAddNew.title != getTitle() || TextUtils.isEmpty(dataAddNew.title)) {
            binding.value.emailInput.setText(dataAddNew.title)
        }

        if (isNewNote) {
            // Save new note to database
            CoroutineScope(Dispatchers.IO).launch {
                DatabaseforNotes.getDatabase(this@WriteNoteActivity)?.noteDao()
                    ?.insertNote(dataAddNew)
            }
            // From here on this note takes the update path, and the recorded text turns an
            // immediate second pause into a no-op.
            savedTitle = dataAddNew.title
            savedContent = dataAddNew.content
            currentNote = dataAddNew
            isNewNote = false
        }
        else {
            // Update existing note in database
            if (dataAddNew.backgroundColor != null) {

                CoroutineScope(Dispatchers.IO).launch {
                    DatabaseforNotes.getDatabase(this@WriteNoteActivity)
                        ?.noteDao()
                        ?.updateNote(
                            dataAddNew.title,
                            dataAddNew.content,
                            dataAddNew.timeMillis,
                            dataAddNew.backgroundColor!!,
                            dataAddNew.isDarkText,
                            dataAddNew.textSize,
                            dataAddNew.date,
                            dataAddNew.textStyle,
                            dataAddNew.isLocked
                        )
                }
                savedTitle = dataAddNew.title
                savedContent = dataAddNew.content
            }
        }
        // Copies the saved title into the Activity title for the comparison above on the next
        // call.
        setTitle(title)
    }

    /**
     * A press while any panel or the category list is open closes all of them and stays on the
     * screen. Otherwise, with titleEdited set, the note is updated on an IO coroutine and the real
     * back action runs afterwards; without titleEdited it goes straight back and onPause does the
     * saving.
     */
    override fun onBackPressed() {
        if (colorPaletteOpen||listTitlesVisible||fontSizePaletteOpen||fontStylePaletteOpen) {
            colorPaletteOpen = false
            fontSizePaletteOpen = false
            fontStylePaletteOpen = false
            binding.value.actionLayout.doGone()
            binding.value.toolbarLayout.doGone()
            binding.value.buttonLayout.doGone()
            hideListTitles()
        } else {
            if (titleEdited){
                val title = binding.value.emailInput.text.toString().trim { it <= ' ' }.replace("/", " ")
                val content = binding.value.nameInput.text.toString().trim { it <= ' ' }

                var style = ""

                if (boldEnabled && italicEnabled && underlineEnabled) {
                    style = "BIU"
                } else if (boldEnabled && italicEnabled){
                    style = "BI"
                }else if (italicEnabled && underlineEnabled){
                    style = "IU"
                } else if (boldEnabled && underlineEnabled){
                    style = "BU"
                }
                else if (boldEnabled){
                    style = "B"
                } else if (underlineEnabled){
                    style = "U"
                }else if (italicEnabled){
                    style = "I"
                }
                // Built the same way as in onActivityResult, with modifiedTime and the current
                // note's photos.
                val dataAddNew = Note(0, title, content, modifiedTime, dateText, currentNote?.photos, backgroundColor, lightTheme, false, textSize = fontSize, textStyle = style)

                // Update note in database
                if (dataAddNew.backgroundColor != null) {

                    CoroutineScope(Dispatchers.IO).launch {
                        DatabaseforNotes.getDatabase(this@WriteNoteActivity)?.noteDao()?.updateNote(
                            dataAddNew.title,
                            dataAddNew.content,
                            dataAddNew.timeMillis,
                            dataAddNew.backgroundColor!!,
                            dataAddNew.isDarkText,
                            dataAddNew.textSize,
                            dataAddNew.date,
                            dataAddNew.textStyle,
                            dataAddNew.isLocked
                        )

                        // Back navigation waits until updateNote returns, then switches to the
                        // main thread, because the field updates and the back action belong there.
                        CoroutineScope(Dispatchers.Main).launch {
                            savedTitle = dataAddNew.title
                            savedContent = dataAddNew.content

                            superBackPressed()

                        }
                    }
                }

            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Runs the superclass back handling and skips this class's panel and save logic; it is called
     * once the update in onBackPressed is done.
     */
    private fun superBackPressed() {
        super.onBackPressed()
    }

    /**
     * Parses the hex string and paints the status bar, navigation bar, coordinator layout and app
     * bar with it; parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    private fun applyBackgroundColor() {
        val backgroundColorAtRunTime = Color.parseColor(backgroundColor)
        window?.statusBarColor = backgroundColorAtRunTime

        window?.navigationBarColor = backgroundColorAtRunTime
        binding.value.coordinatorLayout.setBackgroundColor(backgroundColorAtRunTime)
        binding.value.appBar.setBackgroundColor(backgroundColorAtRunTime)
    }

    /**
     * Expression body that uses brown for light backgrounds and white otherwise. It applies the
     * colour to both inputs and their hints, the footer, the overlay and the seven category
     * labels, and loads the matching back and list-arrow icons with Glide.
     */
    private fun applyTextColors(isLightTheme: Boolean) =
        if (isLightTheme) {
            val color = Color.parseColor("#8B7118")
            binding.value.nameInput.setTextColor(color)
            binding.value.nameInput.setHintTextColor(color)
            binding.value.emailInput.setHintTextColor(color)
            binding.value.emailInput.setTextColor(color)
            binding.value.overlay.setBackgroundColor(color)
            binding.value.footerText.setTextColor(color)
            binding.value.errorText.setTextColor(color)
            binding.value.descriptionText.setTextColor(color)
            binding.value.hintText.setTextColor(color)
            binding.value.statusText.setTextColor(color)
            binding.value.titleText.setTextColor(color)
            binding.value.captionText.setTextColor(color)
            binding.value.labelText.setTextColor(color)
            Glide.with(this).load(ResourceIds.backIconBrown).into(binding.value.checkImage)
            Glide.with(this).load(ResourceIds.listArrowBrown).into(binding.value.closeButton)
            Glide.with(this).load(ResourceIds.listArrowBrown).into(binding.value.playButton)
        } else {
            val color = Color.parseColor("#ffffff")
            binding.value.nameInput.setTextColor(color)
            binding.value.nameInput.setHintTextColor(color)
            binding.value.emailInput.setHintTextColor(color)
            binding.value.emailInput.setTextColor(color)
            binding.value.overlay.setBackgroundColor(color)
            binding.value.footerText.setTextColor(color)
            binding.value.errorText.setTextColor(color)
            binding.value.descriptionText.setTextColor(color)
            binding.value.hintText.setTextColor(color)
            binding.value.statusText.setTextColor(color)
            binding.value.titleText.setTextColor(color)
            binding.value.captionText.setTextColor(color)
            binding.value.labelText.setTextColor(color)
            Glide.with(this).load(ResourceIds.backIconWhite).into(binding.value.checkImage)
            Glide.with(this).load(ResourceIds.listArrowWhite).into(binding.value.closeButton)
            Glide.with(this).load(ResourceIds.listArrowWhite).into(binding.value.playButton)

        }

    /**
     * Copies currentNote into the fields and flags. Style letters are found with contains, so "BU"
     * turns on bold and underline before applyTypeface applies them. Background colour, text
     * colours and the stored size are applied only when the note has a background colour.
     */
    fun loadNote() {
        binding.value.emailInput.setText(currentNote?.title)
        binding.value.nameInput.setText(currentNote?.content)
        binding.value.footerText.setText(currentNote?.date)

        if (currentNote?.textStyle?.contains("B", ignoreCase = true) == true) {
            boldEnabled = true
            binding.value.profileImage?.background = resources.getDrawable(ResourceIds.selectedOptionBackground)
        }

        if (currentNote?.textStyle?.contains("I", ignoreCase = true) == true) {
            italicEnabled = true
            binding.value.iconTwo?.background = resources.getDrawable(ResourceIds.selectedOptionBackground)
        }

        if (currentNote?.textStyle?.contains("U", ignoreCase = true) == true) {
            underlineEnabled = true
            binding.value.menuIcon?.background = resources.getDrawable(ResourceIds.selectedOptionBackground)
        }

        applyTypeface()

        // A note with isDarkText true restores lightTheme as true, the same value that the saves
        // write back, so the flag survives a save and reload.
        lightTheme = currentNote?.isDarkText == true

        if (!TextUtils.isEmpty(currentNote?.textSize)) {
            // The stored size replaces the default only when it is non-empty. For 16 or 18, the 14
            // highlight set in onCreate is cleared; any other value keeps that highlight.
            fontSize = "${currentNote?.textSize}"
        }
        when(fontSize){
            "14.0" ->{
                binding.value.badgeImage?.background = resources.getDrawable(ResourceIds.selectedOptionBackground)
            }
            "16.0" -> {
                binding.value.pinImage?.background = resources.getDrawable(ResourceIds.selectedOptionBackground)
                binding.value.badgeImage?.background = null
            }
            "18.0" -> {
                binding.value.iconThree?.background = resources.getDrawable(ResourceIds.selectedOptionBackground)
                binding.value.badgeImage?.background = null

            }
        }
        if (!TextUtils.isEmpty(currentNote?.backgroundColor)) {
            backgroundColor = currentNote?.backgroundColor!!
            applyBackgroundColor()
            // The size is applied in sp; toFloat throws NumberFormatException if the stored size
            // is not numeric.
            binding.value.nameInput?.textSize = fontSize.toFloat()
            currentNote?.isDarkText?.let { applyTextColors(it) }
        }
    }
}
