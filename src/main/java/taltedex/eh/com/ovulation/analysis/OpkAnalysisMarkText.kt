/*
 * Removes mark tags from text and maps the marked ranges onto laid-out lines. parse strips each
 * tag, raw or escaped, and records stripped-text offsets for each outermost marked run.
 * lineSegments splits each range at line breaks through a LineMetrics and returns character
 * offsets plus left and right x positions.
 */
package taltedex.eh.com.ovulation.analysis

object OpkAnalysisMarkText {
    data class Range(val start: Int, val end: Int)

    data class Parsed(val text: String, val marks: List<Range>)

    data class Segment(val start: Int, val end: Int, val left: Float, val right: Float)

    interface LineMetrics {
        fun lineForOffset(offset: Int): Int
        fun lineStart(line: Int): Int
        fun lineEnd(line: Int): Int
        fun lineEndX(line: Int): Float
        fun horizontal(offset: Int): Float
    }

    /**
     * Matches opening and closing mark tags, raw or with &lt;/&gt; escapes, in any case and with
     * optional spaces.
     */
    private val TAG = Regex("(?:<|&lt;)\\s*(/?)\\s*mark\\s*(?:>|&gt;)", RegexOption.IGNORE_CASE)

    @JvmStatic
    fun parse(text: String?): Parsed {
        if (text.isNullOrEmpty()) return Parsed("", emptyList())

        val output = StringBuilder(text.length)
        val marks = mutableListOf<Range>()
        // cursor is the next unconsumed input index, markStart is the output offset where the
        // outermost open mark began, and depth counts the open tags.
        var cursor = 0
        var markStart = 0
        var depth = 0

        // Nested mark tags are merged; a range is recorded only when the outermost tag closes
        for (match in TAG.findAll(text)) {
            output.append(text, cursor, match.range.first)
            cursor = match.range.last + 1
            if (match.groupValues[1].isNotEmpty()) {
                // A closing tag with no open tag is dropped, an empty mark records nothing, and a
                // mark left unclosed yields no range. For example, "a<mark>b<mark>c</mark></mark>"
                // gives "abc" with Range(1, 3).
                if (depth > 0 && --depth == 0 && output.length > markStart) {
                    marks.add(Range(markStart, output.length))
                }
            } else {
                if (depth == 0) markStart = output.length
                depth++
            }
        }

        output.append(text, cursor, text.length)
        return Parsed(output.toString(), marks)
    }

    @JvmStatic
    fun strip(text: String?): String = parse(text).text

    @JvmStatic
    fun lineSegments(text: CharSequence, marks: List<Range>, metrics: LineMetrics): List<Segment> {
        val segments = mutableListOf<Segment>()
        for (markRange in marks) {
            val start = markRange.start.coerceIn(0, text.length)
            val end = markRange.end.coerceIn(0, text.length)
            if (end <= start) continue

            val firstLine = metrics.lineForOffset(start)
            // end is exclusive, so the last marked character is at end - 1.
            val lastLine = metrics.lineForOffset(end - 1)
            if (firstLine > lastLine) continue

            for (line in firstLine..lastLine) {
                val lineEnd = minOf(metrics.lineEnd(line), text.length)
                var segmentStart = maxOf(start, metrics.lineStart(line))
                var segmentEnd = minOf(end, lineEnd)
                // Trim surrounding whitespace so the gradient covers only visible text
                while (segmentStart < segmentEnd && text[segmentStart].isWhitespace()) segmentStart++
                while (segmentEnd > segmentStart && text[segmentEnd - 1].isWhitespace()) segmentEnd--
                if (segmentStart >= segmentEnd) continue

                val left = metrics.horizontal(segmentStart)
                // Inside a line, the right edge is the x of the first character after the segment;
                // at the end of the line, lineEndX is used instead.
                val right = if (segmentEnd < lineEnd) {
                    metrics.horizontal(segmentEnd)
                } else {
                    metrics.lineEndX(line)
                }
                // Using min and max keeps left at or below right even for right-to-left text,
                // where x decreases.
                segments.add(Segment(segmentStart, segmentEnd, minOf(left, right), maxOf(left, right)))
            }
        }
        return segments
    }
}
