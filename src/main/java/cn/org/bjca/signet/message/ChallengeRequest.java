/*
 * Request carrying a challenge string, with version fixed at "2.0".
 */
package cn.org.bjca.signet.message;

public class ChallengeRequest {
    private String challenge;
    private String version = "2.0";

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }
}
