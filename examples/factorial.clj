(def factorial (fn [n] (if (< n 2) 1 (* n (factorial (dec n))))))
(def times (fn [k] (fn [x] (* k x))))
(println "5! =" (factorial 5))
(println "tripled:" (map (times 3) '(1 2 3)))
