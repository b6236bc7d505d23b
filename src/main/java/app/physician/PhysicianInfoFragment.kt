/*
 * Shows one tab of a provider screen with a physician's save and share actions, action badges,
 * supported languages, a biography and additional media. Dependencies are injected through inject.
 * The presenter is attached in onCreate and asked to load in onViewCreated. It then calls back
 * through the listener methods, each of which fills one section of the binding. onSaveToggled
 * needs onPhysicianChanged to have installed its SaveProviderItem adapter first.
 */
package app.physician

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import layout.LayoutUtils
import ui.media.MediaAdapter
import app.places2.schemeUriBuilder
import app.places2.shareWithCallback
import ui.fragments.InjectedFragment as BaseFragment
import app.text.ReadMoreTransformation
import app.view.FragmentPhysicianInfoBinding
import com.prinelio.client.data.model.db.action.ActionLink
import com.prinelio.client.data.model.db.brand.Media
import com.prinelio.client.data.model.db.physician.Physician
import com.prinelio.client.ui.providers.detail.TorbeTecActivity
import com.prinelio.client.ui.providers.detail.info.PhysicianInfoPresenter
import com.prinelio.client.util.extensions.clearOnDestroy
import com.prinelio.client.util.extensions.fromHtmlToSpanned
import com.jhu.findmyway2.R
import deeplink.DeepLinkHandler

class PhysicianInfoFragment : BaseFragment(), ProviderActionListener {
    /**
     * Any component that is not a PhysicianInfoInjector makes this cast throw.
     */
    override fun inject(component: Any) = (component as PhysicianInfoInjector).injectPhysicianInfo(this)


    /**
     * Assigned in onCreateView, so every callback that reads it must run after the view is
     * created.
     */
    private var binding: FragmentPhysicianInfoBinding by clearOnDestroy()

    /** A tab of the provider screen, which tracks the screen view. */
    override val screenName: String? = null

    /**
     * Both lateinit properties are set through inject, and reading either before injection throws.
     */
    lateinit var physicianInfoPresenter: PhysicianInfoPresenter
    lateinit var actionHandler: DeepLinkHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter holds this view before any layout exists, so load must wait until
        // onViewCreated.
        physicianInfoPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored before the root is returned, so onViewCreated can use it right
        // away.
        return FragmentPhysicianInfoBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LayoutUtils.applyPadding(view)
        // Fixed size lets the media RecyclerView skip re-measuring itself when its adapter
        // contents change.
        binding.additionalMedia.additionalMediaList.setHasFixedSize(true)

        // getInt returns 0 for a missing key, so the null check only skips loading when there are
        // no arguments; arguments without "physicianId" lead to load(0).
        val physicianId = arguments?.getInt("physicianId")
        if (physicianId != null) {
            physicianInfoPresenter.load(physicianId)
        }

        // Posted so the reset runs after the pending layout pass rather than before the content is
        // measured.
        binding.root.post { scrollToTop() }
    }

    override fun scrollToTop() {
        binding.scrollView.scrollTo(0, 0)
    }

    override fun onPhysicianChanged(
        physician: Physician,
        actions: List<ActionLink>,
        isSaved: Boolean
    ) {
        // The first callback forwards the new saved state to the presenter, and the second starts
        // a share from the hosting activity.
        val actionsAdapter = SaveProviderItem(physician.name, actions, isSaved,
            { isSavedResult ->
                physicianInfoPresenter.onSaveToggled(isSavedResult)
            },
            {
                // The activity must be a TorbeTecActivity or this cast throws, and a null
                // branchObject means nothing is shared.
                with(activity as TorbeTecActivity) {
                    branchObject?.let { branchObject ->
                        branchObject.shareWithCallback(
                            this,
                            "provider-share",
                            schemeUriBuilder
                        )
                    }
                }
            })
        with(binding.actionLinksList) {
            adapter = actionsAdapter
        }
    }

    override fun onActionsChanged(badges: List<ActionLink>) {
        with(binding) {
            // The label and the list are shown together only when there is at least one badge.
            badgesLabel.visibility = if (badges.isNotEmpty()) View.VISIBLE else View.GONE
            with(badgesList) {
                adapter = ActionBadgeAdapter(badges)
                visibility = if (badges.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onEmailRequested(
        languageLabel: String,
        languageList: List<String>,
        hasMoreLanguages: Boolean
    ) {
        with(binding) {
            // A blank label hides the whole languages row and its divider instead of showing an
            // empty value.
            if (languageLabel.isNotBlank()) {
                languagesValue.text = languageLabel

                // The more button and the tap listener are only set when hasMoreLanguages is true,
                // so otherwise tapping the frame opens nothing.
                if (hasMoreLanguages) {
                    languagesMoreButton.visibility = View.VISIBLE

                    languagesFrame.setOnClickListener {
                        MultipleChoiceDialog().apply {
                            titleResId = R.string.supported_languages
                            items = languageList.map { languageName -> languageName }.toTypedArray()
                        }.show(childFragmentManager, "languages-dialog")
                    }
                }
            } else {
                languagesFrame.visibility = View.GONE
                languagesDivider.visibility = View.GONE
            }
        }
    }

    override fun onShareClicked(description: String?) {
        with(binding) {
            // A null description and a blank one both hide the biography text and its label.
            if (description?.isNotBlank() == true) {
                biographyText.text = description.fromHtmlToSpanned()
                // The read-more transformation is applied after the HTML has been converted to
                // styled text.
                biographyText.transformationMethod =
                    ReadMoreTransformation(root.context)
                biographyText.visibility = View.VISIBLE
                biographyLabel.visibility = View.VISIBLE
            } else {
                biographyText.visibility = View.GONE
                biographyLabel.visibility = View.GONE
            }
        }
    }

    override fun onSaveToggled(isSaved: Boolean) {
        with(binding) {
            // This cast throws unless onPhysicianChanged has already set a SaveProviderItem as the
            // adapter.
            with(actionLinksList.adapter as SaveProviderItem) {
                this.isSaved = isSaved
                // Only position 0 is refreshed, so the saved state is expected to be drawn by the
                // first item.
                notifyItemChanged(0)
            }
        }
    }

    override fun onMediaChanged(physician: Physician, media: List<Media>) {
        val additionalMedia = binding.additionalMedia

        val name = physician.name
        // Each tap passes the whole media list and the adapter's reported element as pageIndex, so
        // the viewer can page through every item.
        additionalMedia.additionalMediaList.adapter =
            MediaAdapter(name, media) { curElem ->
                actionHandler.openMedia(
                    viewForTransition = additionalMedia.additionalMediaLayout,
                    type = "provider",
                    parentId = physician.id,
                    parentName = name,
                    mediaList = media,
                    pageIndex = curElem
                )
            }

        // An empty list hides the whole additional media section.
        additionalMedia.root.visibility =
            if (media.isEmpty()) View.GONE else View.VISIBLE
    }
}
