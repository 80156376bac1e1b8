/*
 * The fields are mutable and have no checks, so readers see the last write. Unset numbers are zero
 * and unset nicknames are null.
 */
package com.yy.mobile.channelpk.coremodule.core;

//The current PK: both sides' uids, nicknames and scores
public class ChannelPkInfo {

    public long luid;
    public long ruid;
    public String lnick;
    public String rnick;
    public long lnum;
    public long rnum;
    public int simpleVer;
}
