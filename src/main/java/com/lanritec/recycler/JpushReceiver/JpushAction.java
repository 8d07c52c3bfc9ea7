package com.lanritec.recycler.JpushReceiver;

/**
 * One alias request for JpushManager: the action code, the alias, and whether it is an alias
 * (not a tag) operation.
 */
public class JpushAction {
    private int action;
    private String alias;
    private boolean isAliasAction;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isAliasAction() {
        return isAliasAction;
    }

    public void setAliasAction(boolean aliasAction) {
        isAliasAction = aliasAction;
    }
}
