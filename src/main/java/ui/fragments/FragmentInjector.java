package ui.fragments;

/**
 * HiltBaseFragment casts itself to MiviTorLandingFragment for this call, so other
 * subclasses fail the cast.
 */
public interface FragmentInjector {

  void injectPhysician(MiviTorLandingFragment miviTorLandingFragment);
}
