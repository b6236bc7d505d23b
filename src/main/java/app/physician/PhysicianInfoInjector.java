package app.physician;

/**
 * Fills the injected members of a PhysicianInfoFragment; the fragment component implements it.
 */
public interface PhysicianInfoInjector {
    void injectPhysicianInfo(PhysicianInfoFragment fragment);
}
