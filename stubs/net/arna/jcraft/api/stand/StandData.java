// Stand-in for JCraft's StandData, plain: a stand's info and summon data.
package net.arna.jcraft.api.stand;

public final class StandData {
    private final StandInfo info;
    private final SummonData summonData;

    private StandData(StandInfo info, SummonData summonData) { this.info = info; this.summonData = summonData; }

    public static Builder builder() { return new Builder(); }

    public StandInfo getInfo() { return info; }
    public SummonData getSummonData() { return summonData; }

    public static final class Builder {
        private StandInfo info;
        private SummonData summonData;

        public Builder info(StandInfo info) { this.info = info; return this; }
        public Builder summonData(SummonData summonData) { this.summonData = summonData; return this; }
        public StandData build() { return new StandData(info, summonData); }
    }
}
