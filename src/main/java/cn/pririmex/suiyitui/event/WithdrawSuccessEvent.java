/*
 * Carries no data; only the object's type conveys anything to receivers.
 */
package cn.pririmex.suiyitui.event;

public class WithdrawSuccessEvent {
    public WithdrawSuccessEvent() {
    }
}
