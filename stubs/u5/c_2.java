package u5;

/** Stand-in for UMP's ConsentInformation under the shrunk name the code uses (see ConsentInformation). */
public interface c_2 {
    int getConsentStatus();
}
