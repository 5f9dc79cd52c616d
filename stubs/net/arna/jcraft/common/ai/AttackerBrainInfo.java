// Stand-in for JCraft's AttackerBrainInfo, plain: an AI's level and the state it is in (and for how long).
package net.arna.jcraft.common.ai;

public class AttackerBrainInfo {
    public enum State { IDLE, APPROACH, PRESSURE, COMBOING, COMBOED, DEFENSE, DISENGAGE, KEEPAWAY }

    private final int aiLevel;
    private State state = State.IDLE;
    private int stateTicks;

    public AttackerBrainInfo(int aiLevel) { this.aiLevel = aiLevel; }

    public int getAiLevel() { return aiLevel; }
    public State getState() { return state; }
    public void setState(State state) {
        if (state != this.state) stateTicks = 0;
        this.state = state;
    }
    public void tick() { stateTicks++; }
}
