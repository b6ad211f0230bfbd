package app.transaction.dao;

/**
 * Declares no methods. TransactionDao_Impl implements it with only a database field.
 */
public interface TransactionDao {
}
