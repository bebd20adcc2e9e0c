/*
 * Defines the Room entity for one note row in the DatabaseNotes table, mapping Kotlin property
 * names onto the table's own column names. Most style fields are free-form strings that default to
 * empty. Equality and hashing cover every stored column but leave out isChecked, a flag held only
 * in memory, so ticking a note in a list never makes it differ from its stored copy.
 */
package app.notes

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "DatabaseNotes")
class Note(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true) val noteId: Int,

    @ColumnInfo(name = "mTitle")
    val title: String = "",

    @ColumnInfo(name = "mContent")
    val content: String = "",

    @ColumnInfo(name = "mTime")
    var timeMillis: Long = 0,

    @ColumnInfo(name = "mDate")
    var date: String = "",

    @ColumnInfo(name = "listPhotos")
    var photos: ArrayList<String>?,

    @ColumnInfo(name = "bkgndColor")
    var backgroundColor: String? = "#EFDFA7",

    @ColumnInfo(name = "istextDark")
    var isDarkText: Boolean = true,

    @ColumnInfo(name = "isLocked")
    var isLocked: Boolean = false,

    @ColumnInfo(name = "textColor")
    var textColor: String = "",

    @ColumnInfo(name = "headerTextColor")
    var headerTextColor: String = "",

    @ColumnInfo(name = "headerTextSize")
    var headerTextSize: String = "",

    @ColumnInfo(name = "textSize")
    var textSize: String = "",

    @ColumnInfo(name = "pinMark")
    var pinMark: String = "",

    @ColumnInfo(name = "fav")
    var fav: String = "",

    @ColumnInfo(name = "textAlignment")
    var textAlignment: String = "",

    @ColumnInfo(name = "textStyle")
    var textStyle: String = "",
    @ColumnInfo(name = "bgImage")
    var bgImage: String = "",

    @ColumnInfo(name = "field1")
    var extraField1: String = "",

    @ColumnInfo(name = "field2")
    var extraField2: String = "",

    @ColumnInfo(name = "field3")
    var extraField3: String = "",

    @ColumnInfo(name = "field4")
    var extraField4: String = ""
){
    // Selection state for list screens; @Ignore keeps it out of the table, so every Note loaded
    // from the database starts with false.
    @Ignore
    var isChecked = false

    // Compares every stored column one by one; a new column needs a line here and in hashCode, or
    // two notes differing only in that column compare equal.
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is Note) return false

        if (noteId != other.noteId) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (timeMillis != other.timeMillis) return false
        if (date != other.date) return false
        // Photo lists compare by content in order, and two null lists count as equal.
        if (photos != other.photos) return false
        if (backgroundColor != other.backgroundColor) return false
        if (isDarkText != other.isDarkText) return false
        if (isLocked != other.isLocked) return false
        if (textColor != other.textColor) return false
        if (headerTextColor != other.headerTextColor) return false
        if (headerTextSize != other.headerTextSize) return false
        if (textSize != other.textSize) return false
        if (pinMark != other.pinMark) return false
        if (fav != other.fav) return false
        if (textAlignment != other.textAlignment) return false
        if (textStyle != other.textStyle) return false
        if (bgImage != other.bgImage) return false
        if (extraField1 != other.extraField1) return false
        if (extraField2 != other.extraField2) return false
        if (extraField3 != other.extraField3) return false
        if (extraField4 != other.extraField4) return false

        return true
    }

    // Folds the same fields in the same order as equals, multiplying by 31 at each step, so equal
    // notes always get equal hashes; Int overflow simply wraps.
    override fun hashCode(): Int
    {
        var result = noteId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + timeMillis.hashCode()
        result = 31 * result + date.hashCode()
        // A null photo list or colour adds 0, which matches equals treating two nulls as equal.
        result = 31 * result + (photos?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (if (isDarkText) 1 else 0)
        result = 31 * result + (if (isLocked) 1 else 0)
        result = 31 * result + textColor.hashCode()
        result = 31 * result + headerTextColor.hashCode()
        result = 31 * result + headerTextSize.hashCode()
        result = 31 * result + textSize.hashCode()
        result = 31 * result + pinMark.hashCode()
        result = 31 * result + fav.hashCode()
        result = 31 * result + textAlignment.hashCode()
        result = 31 * result + textStyle.hashCode()
        result = 31 * result + bgImage.hashCode()
        result = 31 * result + extraField1.hashCode()
        result = 31 * result + extraField2.hashCode()
        result = 31 * result + extraField3.hashCode()
        result = 31 * result + extraField4.hashCode()
        return result
    }

    override fun toString(): String
    {

        // The label reads NotesDatabase, and each field is printed under its column name rather
        // than its property name.
        return "NotesDatabase(id=$noteId, mTitle=$title, mContent=$content, mTime=$timeMillis, mDate=$date, listPhotos=$photos, bkgndColor=$backgroundColor, istextDark=$isDarkText, isLocked=$isLocked, textColor=$textColor, headerTextColor=$headerTextColor, headerTextSize=$headerTextSize, textSize=$textSize, pinMark=$pinMark, fav=$fav, textAlignment=$textAlignment, textStyle=$textStyle, bgImage=$bgImage, field1=$extraField1, field2=$extraField2, field3=$extraField3, field4=$extraField4)"
    }

}
