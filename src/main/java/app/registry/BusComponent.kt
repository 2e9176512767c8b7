package app.registry

//A component that can be registered in ServiceRegistry

interface BusComponent {

}
