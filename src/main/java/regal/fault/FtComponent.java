package regal.fault;

import java.util.Vector;

/**
 * A component keeps the names of the events bound to it. One name means a basic event; two or more
 * make each of them a repeat event.
 */
public class FtComponent {

 String name;
 /**
  * Distribution code, 0 to 15. -1 means none has been chosen yet, and stringDistribution then
  * gives "empty".
  */
 int Distribution    = -1;

 String Val0 = "";
 String Val1 = "";
 String Val2 = "";

 FtModel model;
 String TYPE = "basic";

 public Vector vEvent = new Vector();

 FtParamTree paramFrame;

 public FtComponent (String name, FtModel model) {

     this.name = name;
     // appel au hashtable des components et ajout
     model.addComponent(this);
     this.model = model;
 }

 public FtComponent () {

 }

 public FtComponent (String name, int Distribution, String Val0, String Val1,
                     String Val2, FtModel model) {

     this.name = name;
     this.Distribution = Distribution;

     this.Val0 = Val0;
     this.Val1 = Val1;
     this.Val2 = Val2;

     this.model = model;

     model.addComponent(this);

 }

 /**
  * Codes outside 0 to 15, including the initial -1, fall through to "empty".
  */
 public String stringDistribution() {

     switch (Distribution) {

         case 0:  return "Failure Rate";
         case 1:  return "Probability of Failure";
         case 2:  return "Weibull Failure Distribution";
         case 3:  return "Erlang distribution";
         case 4:  return "Hypoexponential distribution";
         case 5:  return "Hyperexponential distribution";
         case 6:  return "Mixture distribution";
         case 7:  return "Defective distribution";
         case 8:  return "Instantaneous component unavailability";
         case 9:  return "Steady-state component unavailability";
         case 10: return "Oneshot distribution";
         case 11: return "ActiveE (2 components in parallel, both active)";
         case 12: return "ActiveU (2 components in parallel, both active)";
         case 13: return "StandyE (one in standby, sensing switch)";
         case 14: return "StandyU (one in standby, sensing switch)";
         case 15: return "Binomial distribution";
     }
     return "empty";
 }

 public String typeComponent() {

     return TYPE;

 }

 void addEvent(FtEvent event) {
     // Only the name is stored; the event is found again through model.panel.EventFromName.
     vEvent.addElement(event.name);
 }

 void changeType(String newType) {
     // si le type de composant change, on repercute sur les evenements de ce composant

     if (!TYPE.equals(newType)) {

         int i;
         for (i=0;i<vEvent.size();i++) {

             String nameE  = (String)vEvent.elementAt(i);
             FtEvent evt = model.panel.EventFromName(nameE);

             if (TYPE.equals("basic"))
                 paramFrame.modifyEventImage(evt);
             else
                 paramFrame.modifyRepeatImage(evt);

             evt.typeEvent = newType;

         }

         TYPE = newType;
     }
 }

 void removeEvent(FtEvent event) {

     FtPanel panel = model.panel;
     vEvent.removeElement(event.name);

 }

 /**
  * Only the name list is cleared; the events themselves are left to the caller.
  */
 void removeAllEvent() {
     // lorsqu'un composant est detruit, il faut detruire tous les evenement le referencant

     vEvent.removeAllElements();

 }

 void checkEvent(FtEvent event, FtParamTree fr) {
     // remplir la table si c'est la creation d'un evenement si l'utilisateur
     // change le composant suite a un double click

     paramFrame = fr;

     int indice = vEvent.indexOf(event.name);
     // A name already listed is skipped, so this path never adds the same event twice.
     if (indice==-1) addEvent(event, true);

 }

 // vecteur des evenements gerees par ce composant
 void addEvent(FtEvent event, boolean fromTreeFrame) {

     // cas particulier pour transformer le premier evenement en evenement repete
     // s'il y avait deja un evenement ajoute.
     if (vEvent.size()==1) {

         // The list already holds one event, which turns into a repeat before the new name is
         // appended. With fromTreeFrame true, paramFrame must already be set.
         String nameE  = (String)vEvent.elementAt(0);
         FtEvent firstEvent = model.panel.EventFromName(nameE);

         if (fromTreeFrame) paramFrame.modifyEventImage(firstEvent);

         firstEvent.typeEvent = "repeat";
     }

     vEvent.addElement(event.name);

 }

 /* il faut suprimer cet evenement de la liste
  * s'il ne reste plus qu'un evenement dans la liste, il faut redessiner
  * son image et declarer l'evenement basic
  */
 void removeEvent(FtEvent event, FtParamTree fr) {

     paramFrame = fr;

     FtPanel panel = model.panel;
     FtEvent ev;

     vEvent.removeElement(event.name);

     // Counted after the removal: if one name is left, that event reverts to basic.
     int length  = vEvent.size();

     // s'il ne reste qu'un evenement, il redevient basic
     if (length==1) {

         String evName = (String)vEvent.elementAt(0);

         ev = panel.EventFromName(evName);

         ev.typeEvent = "basic";

         // The 20 pixel margin covers the repeat triangle, which is 18 wide against a 16 wide
         // event.
         panel.repaint(ev.x1-20,ev.y1-20,ev.width+40,ev.height+40);

         TYPE= "basic";

         paramFrame.modifyRepeatImage(ev);
     }
 }
}
