/*
 * Keeps a JSON-persisted book of product receipts keyed by rowId and localDate, split into a
 * pending list awaiting sending and an acked list of receipts already sent. Each public call loads
 * the whole book from Storage, changes it and writes it back, so nothing is cached between calls.
 * The seen and clicked flags only move from false to true, and mark records a change only when it
 * advances past what is already pending or acked. pending() returns the oldest entry to send.
 * onSentSuccessfully moves an entry to acked only if its flags are unchanged since it was sent, so
 * signals added in the meantime go out again.
 */
package taltedex.eh.com.home.view.home.v2

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyReq

/*
 * 商品回执暂存：markSeen/markClicked 把 (rowId, localDate) 的 seen/clicked
 * 状态累积进 pending；发送成功后 onSentSuccessfully 将其移入 acked
 * （限长 ACKED_MEMORY_LIMIT）。持久化经 [Storage]。
 */
class HomeAiCopyReceiptStore(private val storage: Storage) {

    /** 持久化抽象：read/write 为同步调用。 */
    interface Storage {
        fun read(): String?
        fun write(value: String?)
    }

    /**
     * pending：待发送的回执。
     * acked  ：已发送成功的回执（限长）。
     */
    private class Book(
        @SerializedName("pending") var pending: MutableList<HomeAiCopyReq.ProductReceipt>? = null,
        @SerializedName("acked") var acked: MutableList<HomeAiCopyReq.ProductReceipt>? = null
    )

    private val gson = Gson()

    private fun load(): Book {
        val raw = storage.read()
        /**
         * Missing or blank storage yields an empty book.
         */
        if (raw.isNullOrBlank()) return Book()
        return try {
            // JSON nulls can leave the lists null or put null elements in them, so nulls are
            // filtered out; any parse failure starts an empty book, and the stored receipts are
            // lost on the next save.
            gson.fromJson(raw, Book::class.java)?.apply {
                pending = pending?.filterNotNull()?.toMutableList()
                acked = acked?.filterNotNull()?.toMutableList()
            } ?: Book()
        } catch (_: Exception) {
            Book()
        }
    }

    private fun save(book: Book) {
        val empty = book.pending.isNullOrEmpty() && book.acked.isNullOrEmpty()
        // Writing null when both lists are empty clears storage instead of storing an empty
        // object.
        storage.write(if (empty) null else gson.toJson(book))
    }

    private fun pendingList(book: Book): MutableList<HomeAiCopyReq.ProductReceipt> {
        // The list is created inside the book itself, so entries added to it are saved along with
        // the book.
        if (book.pending == null) book.pending = mutableListOf()
        return book.pending!!
    }

    private fun ackedList(book: Book): MutableList<HomeAiCopyReq.ProductReceipt> {
        if (book.acked == null) book.acked = mutableListOf()
        return book.acked!!
    }

    /** Pair(seen, clicked) 便于 flag 合并。 */
    private fun stateOf(r: HomeAiCopyReq.ProductReceipt) = (r.seen == true) to (r.clicked == true)

    private fun hasKey(
        it: HomeAiCopyReq.ProductReceipt,
        rowId: String?,
        localDate: String?
    ) = it.rowId == rowId && it.localDate == localDate

    private fun receipt(
        rowId: String?,
        localDate: String?,
        state: Pair<Boolean, Boolean>
    ) = HomeAiCopyReq.ProductReceipt().apply {
        this.rowId = rowId
        this.localDate = localDate
        this.seen = state.first
        this.clicked = state.second
    }

    /**
     * 记一次「点击」信号。幂等合并：flag 只升不降；相对已 acked 的状态无变化时不记。
     */
    fun markClicked(rowId: String?, localDate: String?) =
        mark(rowId, localDate, markSeen = false, markClicked = true)

    /** 记一次「到达」信号。 */
    fun markSeen(rowId: String?, localDate: String?) =
        mark(rowId, localDate, markSeen = true, markClicked = false)

    /**
     * 维护 (rowId, localDate) 的当前累计状态：已知 flags 与新 flags 取 OR，
     * 只在 flags 真正前进时才落盘。
     */
    private fun mark(
        rowId: String?,
        localDate: String?,
        markSeen: Boolean,
        markClicked: Boolean
    ) {
        // Blank keys are ignored, so every stored receipt has both a rowId and a localDate.
        if (rowId.isNullOrBlank() || localDate.isNullOrBlank()) return
        val book = load()

        val pendingItem = pendingList(book).firstOrNull { hasKey(it, rowId, localDate) }
        if (pendingItem != null) {
            val (curSeen, curClicked) = stateOf(pendingItem)
            pendingItem.seen = curSeen || markSeen
            pendingItem.clicked = curClicked || markClicked
            // Example: pending (seen=true, clicked=false) plus markClicked becomes (true, true)
            // and is saved; a repeated markSeen changes nothing and skips the write.
            if (stateOf(pendingItem) != (curSeen to curClicked)) save(book)
            return
        }

        val ackedItem = ackedList(book).firstOrNull { hasKey(it, rowId, localDate) }
        // With no pending entry, the acked flags are the baseline, and a missing acked entry
        // counts as (false, false).
        val (acked, ackedClicked) = ackedItem?.let { stateOf(it) } ?: (false to false)
        val newSeen = acked || markSeen
        val newClicked = ackedClicked || markClicked
        // Example: acked (true, false) plus markSeen adds nothing; plus markClicked adds a pending
        // entry (true, true), carrying the acked seen flag forward.
        if (newSeen == acked && newClicked == ackedClicked) return
        pendingList(book).add(receipt(rowId, localDate, newSeen to newClicked))
        save(book)
    }

    /**
     * 发送成功后调用：pending 中键与状态都与 sent 一致的条目移除并合并进 acked；
     * 状态已变化的条目保留，下次再发送。
     */
    fun onSentSuccessfully(sent: HomeAiCopyReq.ProductReceipt) {
        val book = load()
        // 仅当 pending 中条目的 flags 与 sent 一致时才移除（否则保留累计信号再发一轮）。
        val pendingItemRef = pendingList(book)
        // Both the key and the flags must match: if markClicked upgraded the entry after it was
        // sent as (true, false), idx is -1 and the entry stays pending for another send.
        val idx = pendingItemRef.indexOfFirst { hasKey(it, sent.rowId, sent.localDate) && stateOf(it) == stateOf(sent) }
        if (idx < 0) return
        pendingItemRef.removeAt(idx)
        val acked = ackedList(book)
        val ackedItem = acked.firstOrNull { hasKey(it, sent.rowId, sent.localDate) }
        if (ackedItem != null) {
            // Merging with OR keeps acked flags from ever going back to false.
            ackedItem.seen = ackedItem.seen == true || sent.seen == true
            ackedItem.clicked = ackedItem.clicked == true || sent.clicked == true
        } else {
            acked.add(receipt(sent.rowId, sent.localDate, stateOf(sent)))
        }
        // 限长：只保留 localDate 最新的 ACKED_MEMORY_LIMIT 条。
        if (acked.size > ACKED_MEMORY_LIMIT) {
            // localDate strings are compared lexicographically, so this keeps the newest dates
            // only when the stored format sorts in date order; entries beyond 30 are dropped.
            book.acked = acked.sortedByDescending { it.localDate }
                .take(ACKED_MEMORY_LIMIT).toMutableList()
        }
        save(book)
    }

    /** 取 pending 中 localDate 最早（同日按 rowId）的一条；为空返回 null。 */
    fun pending(): HomeAiCopyReq.ProductReceipt? =
        pendingList(load()).minWithOrNull(compareBy({ it.localDate }, { it.rowId }))

    companion object {
        /** acked 保留上限。 */
        const val ACKED_MEMORY_LIMIT = 30
    }
}
