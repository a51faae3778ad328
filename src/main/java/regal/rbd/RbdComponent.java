/*
 * Holds one reliability component: its name, a distribution code with up to three parameter values
 * kept as strings, and the names of the blocks that use it. The full constructor registers the new
 * component with the model's panel. The name-only constructor leaves it unregistered, with
 * distribution -1, which stringDistribution reports as "empty".
 */
package regal.rbd;

import java.util.Vector;

public class RbdComponent {

	String name;
	int Distribution;
	String Val0;
	String Val1;
	String Val2;

	   
 	public RbdComponent(String Name) {
	   name = Name;
	   Distribution=-1;
	   Val0="";
	   Val1="";
	   Val2="";
        }       
       

 	public RbdComponent(String Name, int D, String V0, String V1, String V2,RbdModel model) {
	   name = Name;
	   Distribution=D;
	   Val0=V0;
	   Val1=V1;
	   Val2=V2;
	   model.panel.addComponent(this);
        
        }       

	/**
	 * Block names changed through addBlock and removeBlock. Duplicates are allowed, and
	 * removeElement drops only the first equal entry, so a name added twice is still listed once
	 * after one removal.
	 */
	Vector vBlock=new Vector();

 	public String stringDistribution() {
       		// Maps codes 0 to 15 to readable names; any other code, including the -1 default,
       		// gives "empty".
       		switch (Distribution){
    		case 0: return "Failure Rate";         
    		case 1: return "Probability of Failure";       
    		case 2: return "Weibull Failure Distribution";      
    		case 3: return "Erlang distribution";      
    		case 4: return "Hypoexponential distribution";      
    		case 5: return "Hyperexponential distribution";      
    		case 6: return "Mixture distribution";     
    		case 7: return "Defective distribution";    
    		case 8: return "Instantaneous component unavailability";     
    		case 9: return "Steady-state component unavailability";       
    		case 10: return "Oneshot distribution";      
    		case 11: return "ActiveE (2 components in parallel, both active)";  
    		case 12: return "ActiveU (2 components in parallel, both active)";     
    		case 13: return "StandyE (one in standby, sensing switch)";       
    		case 14: return "StandyU (one in standby, sensing switch)";        
    		case 15: return "Binomial distribution";
    		default: return "empty";
		}
       }
 
 	void addBlock(String nameBlock){
 		vBlock.addElement(nameBlock);
 	}
 	
 	void removeBlock(String nameBlock){
 		vBlock.removeElement(nameBlock);
 	}

        
       
 }
