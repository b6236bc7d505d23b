/*
 * Holds an EHR dashboard card: it inflates a two-row layout into the card group, starts fetching
 * alert counts on the given scope as soon as it is built, and publishes them through LiveData.
 * getLinksWithCounts pairs each card link with the latest count, and onRecycled removes every
 * observer kept in the observers list from that LiveData.
 */
package dashboard

import android.view.LayoutInflater
import app.concurrency.AppEntryPoints
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.clicklisteners.ContextChecker
import app.view.CardGroupBinding
import com.jhu.findmyway2.databinding.TwoRowBinding
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import com.jhu.findmyway2.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EhrCardViewHolder(
    binding: CardGroupBinding,
    private val coroutineScope: CoroutineScope,
    var cardClicked: (DashboardCardData, String?) -> Unit,
) :
    DashboardCardViewHolder(binding.root) {

    interface EhrViewModelProvider {
        fun provideViewModel(): ContextChecker
    }

    val viewModel =
        AppEntryPoints.entryPoint(binding.root.context, EhrViewModelProvider::class).provideViewModel()

    /**
     * Passing true attaches the inflated rows straight into the card root.
     */
    val cardBinding: TwoRowBinding = TwoRowBinding.inflate(
        LayoutInflater.from(binding.root.context),
        binding.root,
        true
    )

    val alertCounts = MutableLiveData<Map<String, Int>>()

    val observers = mutableListOf<Observer<Map<String, Int>>>()

    /**
     * Stripped from each link's actionUrl so the remainder matches the keys in alertCounts.
     */
    private val deepLinkPrefix = binding.root.context.getString(
        R.string.default_deep_link_scheme,
    ) + "://open/myChart/"

    init {
        refreshAlertCounts()
    }

    /**
     * A link whose key is missing gets 0, as does every link before the first counts arrive; e.g.
     * a URL of the prefix plus "messages" looks up the key "messages".
     */
    fun getLinksWithCounts(card: DashboardCardData.EHR) = card.links
        .map {
            // pair each link with its current alert count
            // strip the deep link scheme for the lookup table
            Pair(it, alertCounts.value?.get(it.actionUrl.removePrefix(deepLinkPrefix)) ?: DEFAULT_VALUE)
        }

    fun refreshAlertCounts() {
        timber.log.Timber.d("update alert counts")
        coroutineScope.launch {
            val counts = viewModel.getAlertsCount(
                cardBinding.root.context,
            ).mapKeys { (alertType, _) -> alertType }
            // postValue can be called from any thread, whatever dispatcher the scope runs on.
            alertCounts.postValue(counts)
        }
    }

    override fun onRecycled() {
        timber.log.Timber.d("remove observers")
        observers.forEach {
            alertCounts.removeObserver(it)
        }
        observers.clear()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

}
