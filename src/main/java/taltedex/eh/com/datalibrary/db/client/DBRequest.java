/*
 * A unit of database work that DBManager runs on its thread.
 */
package taltedex.eh.com.datalibrary.db.client;

public interface DBRequest {

    void dbOperation();
}
