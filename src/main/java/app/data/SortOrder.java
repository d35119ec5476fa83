/*
 * Pairs each sort order with a Track comparator; each descending order is its ascending comparator
 * reversed.
 */
package app.data;

import java.util.Comparator;

import app.model.Track;

/**
 * The library's sort orders (ids 3000 to 3007 in LibraryFragment), each with the comparator that
 * AppUtils.sortTracks applies.
 */
public enum SortOrder
{
    /**
     * Case is ignored: "abc" sorts before "Bcd".
     */
    TITLE_ASC(Comparator.comparing((Track t) -> t.title, String.CASE_INSENSITIVE_ORDER)),
    /**
     * Each descending constant reads the comparator of the ascending one declared just before it,
     * so keep that order.
     */
    TITLE_DESC(TITLE_ASC.comparator.reversed()),
    DURATION_ASC(Comparator.comparingLong((Track t) -> t.duration)),
    DURATION_DESC(DURATION_ASC.comparator.reversed()),
    DATE_ADDED_ASC(Comparator.comparingLong((Track t) -> t.dateAdded)),
    DATE_ADDED_DESC(DATE_ADDED_ASC.comparator.reversed()),
    DATE_MODIFIED_ASC(Comparator.comparingLong((Track t) -> t.dateModified)),
    DATE_MODIFIED_DESC(DATE_MODIFIED_ASC.comparator.reversed());

    public final Comparator<Track> comparator;

    SortOrder(Comparator<Track> comparator)
    {
        this.comparator = comparator;
    }
}
