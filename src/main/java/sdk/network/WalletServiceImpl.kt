/*
 * Logs in a wallet through TransactionApi and keeps the last result for getWallet and hasWallet.
 */
package sdk.network

import app.network.api.TransactionApi
import app.network.callback.CancelToken
import app.network.callback.DelayedCallback
import app.network.service.WalletService
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Wallet
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletUserCredential

internal class WalletServiceImpl(private val api: TransactionApi) : WalletService {
    private var wallet: Wallet? = null

    override fun loginWallet(request: WalletUserCredential, callback: (Wallet?, Throwable?) -> Unit): CancelToken =
        DelayedCallback(api.createWallet(request)).enqueue { result, error ->
            wallet = result
            callback(result, error)
        }

    override fun getWallet(): Wallet? = wallet

    override fun hasWallet(): Boolean = wallet != null
}
