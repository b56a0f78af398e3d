/*
 * Enumerates the app's first-aid topics, binding each constant to a relative path string passed to
 * the constructor. Paths are either bare names or carry a slash-separated folder prefix such as
 * "head/main". Path values are not unique: "recoveryPosition" and "onTour" each back two
 * constants, so a path alone does not pick out one topic.
 */
package firstaid;

public enum FirstAidTopic{

    ARMSLING("armSling"),CHECK_CHILD("checkStateOfChildInEmergency"),EMERGENCY_PAKET("general/emergency"),FOREIGN_OBJECT("foreignObject"),PRESSURE_BANDAGE("pressureBandage"),RAUTEK_RECOVERY_POSITION("rautekRecoveryPosition"),RECOVERY_POSITION("recoveryPosition"),RECOVERY_POSITION_OVERVIEW("recoveryPositionOverview"),BONES_BLEEDING("bleeding"),BONES_MAIN("bones/main"),BONES_RECOGNIZING_INJURIES("recognizingInjuries"),CHEST_PROBLEMS_ASTHMA("asthma"),CHEST_PROBLEMS_FOREGIN_OBJECT_RESPIRATORY_TRACT("foreingObjectInRespiratoryTract"),CHEST_PROBLEMS_INSECT_BITE_THROAT("insectBiteInThroat"),CHEST_PROBLEMS_KRUPP_SYNDROME("kruppSyndrome"),CHEST_PROBLEMS_MAIN("chestProblems/main"),HEAD_HYPOTHERMIA("hypothermia"),HEAD_INJURY("head/injury"),HEAD_MAIN("head/main"),HEAD_SUNSTROKE("head/sunstroke"),NO_BREATHING_CAUSES("causes"),NO_BREATHING_DROWNING("drowning"),NO_BREATHING_SUDDEN_CHILD_DEATH("suddenChildDeath"),NO_BREATHING_MAIN("no_breathing/main"),NOT_AWAKENABLE_MAIN("not_awakenable/main"),NOT_AWAKENABLE_RECOVERY_POSITION("recoveryPosition"),NOT_AWAKENABLE_FEVER_CRAMP("feverCramp"),NOT_AWAKENABLE_CHECK_CHILD("checkChild"),STOMACH_ACHE_KIDS("acheKids"),STOMACH_INJURY("stomach/injury"),STOMACH_MAIN("stomach/main"),STOMACH_POISONING("stomach/poisoning"),STOMACH_BRECH("bellyProblems"),WOUNDS_INSECT_BITE("wounds/insectBite"),WOUNDS_MAIN("wounds/main"),WOUNDS_OTHER("wounds/other"),SAFETY_ELECTRICITY("safety/bewareElectricity"),SAFETY_POISON("safety/bewarePoison"),SAFETY_FIRE("fireAndFlame"),SAFETY_HOUSE_N_GARDEN("houseAndGarden"),SAFETY_ON_TOUR("onTour"),SAFETY_PREVENTION("preventionIsNecessary"),SAFETY_SUNSTROKE("summerSunSunstroke"),SAFETY_TICKS_N_CO("ticksAndCo"),REVITALISATION("revitalization"),PREVENT_GARDEN("leaf"),PREVENT_POISON("poison"),PREVENT_ELECTRICITY("electricity"),PREVENT_TOUR("onTour"),PREVENT_FIRE("fire"),PREVENT_TICK("tick"),PREVENT_SUN("sun");

    /**
     * Public and non-final, starting at 0 for every constant; because each constant is one shared
     * instance, a write here is seen by every user of that topic.
     */
    public int sortIndex;
    public String path;

    /**
     * Enum constructors are implicitly private, so each path is fixed by the constant list above.
     */
    FirstAidTopic(String path) {
        this.path = path;
    }

}
