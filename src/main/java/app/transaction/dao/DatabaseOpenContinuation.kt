/*
 * Lets a coroutine run prepareOnOpen on the given database by invoking this object as a suspend
 * function.
 */
package app.transaction.dao

import com.welvevik.com.ui.transaction.TransactionRepo.AppDatabase
import kotlinx.coroutines.CoroutineScope

class DatabaseOpenContinuation(private val database: AppDatabase) {

    suspend operator fun invoke(scope: CoroutineScope) {
        database.prepareOnOpen()
    }
}
