package b.v.u.state

internal class StateHolder {
    var value: Int = 0
}
