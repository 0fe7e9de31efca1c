<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Template page: SUCCESS_0_03</title></head>
<body><h1>Template page: SUCCESS_0_03</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
